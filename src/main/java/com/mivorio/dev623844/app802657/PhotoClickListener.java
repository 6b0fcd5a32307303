/*
 * Callback that opens the content screen for the index of a tapped photo.
 */
package com.mivorio.dev623844.app802657;

public interface PhotoClickListener
{
    void openContent(int photoIndex);
}
