/*
 * Shows a grid of bundled photo assets and lets the user open one, share it, or set it as
 * wallpaper from a long-press menu. onCreate sizes square thumbnails from the display and gives
 * them to ThumbnailAdapter. Its holders send taps to openContent and build the context menu whose
 * group and item ids onContextItemSelected reads back. Setting a wallpaper may first ask for
 * external storage write permission, keeping the chosen position in pendingPhotoIndex until
 * onRequestPermissionsResult resumes it. applyWallpaper either streams the asset straight to
 * WallpaperManager, or copies it into the public pictures folder, registers it with MediaStore and
 * offers a "Set as" chooser.
 */
package com.mivorio.dev623844.app802657;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements PhotoClickListener so thumbnail holders can call openContent with their adapter
 * position.
 */
public class Gallery211508 extends MivorioActivity implements PhotoClickListener
{
	/**
	 * Static so the nested static ThumbnailHolder can read them; wallpaperEnabled is evaluated
	 * once, when the class loads, from DeviceCapabilities.isRestricted().
	 */
	private static boolean shareEnabled = true;
	private static boolean wallpaperEnabled = !DeviceCapabilities.isRestricted();

	private static MivorioActivity.Helper helper = new MivorioActivity.Helper();

	ThumbnailAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;

	int permissionRequestCode;

	/**
	 * Position whose wallpaper was requested, kept across the permission round trip so
	 * onRequestPermissionsResult can apply it.
	 */
	private int pendingPhotoIndex;
	/**
	 * -1 means not yet read; onCreate then fetches it from OptionsMenuHandler.
	 */
	int themeId = -1;

	private int lastIndex = -1;

	/**
	 * Raised just before a wallpaper is applied through WallpaperManager and cleared on failure or
	 * once WallpaperSetReceiver has shown its toast, so only changes started here produce the
	 * success message.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	/**
	 * Both are computed in onCreate from the display size; itemSize is the side of each square
	 * thumbnail in pixels.
	 */
	private int itemSize = 0;
	private int columnCount = 0;
	private int layoutType = 1; // Using 0 for list view, 1 for grid

	public Gallery211508()
	{
		super();
	}

	/**
	 * Copies the asset at this position into Pictures/Kaligrafi Wallpaper and asks the media
	 * scanner to index it. Wallpaper copies are named "wallpaper" plus the asset's extension
	 * (".jpg" when it has none). Other copies keep the asset name. Returns null when the path is
	 * empty, no destination could be built or the copy failed.
	 */
	private Uri copyPhotoToPictures(int position, boolean wallpaper)
	{
		String photoPath = getPhotoPath(position);
		Uri uri = null;
		File fDestination = null;

		// just to be on the safe side
		if (photoPath == "")
			return uri;

		Uri assetUri = Uri.parse(photoPath);
		if (assetUri == null)
			return uri;

		String name = assetUri.getLastPathSegment();
		String fileExt = name != null && name.contains(".") ? name.substring(name.lastIndexOf(".")) : ".jpg";
		String fileName = name;
		if (wallpaper)
		{
			fileName = "wallpaper";
		}
		else if (name == null || "".equals(name))
		{
			fileName = "image";
		}

		// create folder to save photos in
		File folder;
		// Before FROYO getExternalStoragePublicDirectory does not exist, so the pictures path is
		// built by hand under the storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Kaligrafi Wallpaper");
		else
			folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Kaligrafi Wallpaper");

		// If the folder cannot be made, the FileOutputStream in copyAssetTo throws and the method
		// returns null.
		if (!folder.exists())
			folder.mkdirs();
		String destination = folder.getAbsolutePath();
		if (destination != null)
			destination = uniqueFileUri(destination, fileName, fileExt);
		if (destination != null)
		{
			uri = Uri.parse(destination);
			if (uri != null)
				fDestination = new File(uri.getPath());
		}

		if (fDestination != null)
		{
			try
			{
				// openFd throws FileNotFoundException for an asset stored compressed in the
				// package; like any copy error it lands in the catch below and the method returns
				// null.
				AssetFileDescriptor fd = getResources().getAssets().openFd(photoPath);
				copyAssetTo(fd, fDestination);
				// Asks the media scanner to index the new file, so it shows in galleries and can
				// later be found in MediaStore.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			}
			catch (IOException e)
			{
				e.printStackTrace();
				uri = null;
			}
		}
		return uri;
	}

	private static String uniqueFileUri(String directory, String fileName, String fileExt)
	{
		int count = 0;
		String actualFileName = fileName + fileExt;
		File f = new File(directory, actualFileName);
		while (f.exists())
		{
			count++;
			actualFileName = fileName + count + fileExt;
			f = new File(directory, actualFileName);
		}
		return "file://" + directory + File.separator + actualFileName;
	}

	/**
	 * Copies the asset's bytes to target through an 8 KB buffer until read returns -1, then closes
	 * both streams; any IOException is printed and rethrown so the caller can report failure.
	 */
	private static void copyAssetTo(AssetFileDescriptor fd, File target) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(fd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(target));
			int len = 0;
			while ((len = in.read(buf)) != -1)
				out.write(buf, 0, len);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Builds the asset path for a position from R.array.Gallery211508_photo_files, returning an
	 * empty string for a blank entry. The grid is filled from a different array, so this one needs
	 * an entry at every thumbnail position or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoPath(int photoIndex)
	{
		Resources resources = getResources();
		String[] filenames = resources.getStringArray(R.array.Gallery211508_photo_files);
		if (!"".equals(filenames[photoIndex]))
		{
			return "Gallery211508/gallery_802657_623844_211508/" + filenames[photoIndex];
		}
		else 
		{
			return "";
		}
	}
	
	/**
	 * Does nothing unless wallpaperEnabled. Failures are reported with a toast; success is
	 * announced later by WallpaperSetReceiver when the wallpaper-changed broadcast arrives.
	 */
	private void applyWallpaper(int photoIndex)
	{
		if (wallpaperEnabled)
		{
			String photoPath = "";
			InputStream photoStream = null;

			// Older platforms set the wallpaper directly from the asset stream
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
					&& !WallpaperSupport.isUnsupported())
			{
				photoPath = getPhotoPath(photoIndex);
				if (photoPath == "")
					return;
				try
				{
					// The flag goes up before setStream so the broadcast that call triggers is
					// recognised as coming from this screen.
					wallpaperPending = true;
					photoStream = getResources().getAssets().open(photoPath);
					WallpaperManager manager = WallpaperManager.getInstance(this);
					manager.setStream(photoStream);
					photoStream.close();
				}
				catch (IOException e)
				{
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				if (wallpaperEnabled) // This is a bit pointless - we checked before we got here
				{
					photoPath = getPhotoPath(photoIndex);
					if (photoPath == "")
						return;

					// Copy the photo to the pictures folder and hand it to the "Set as" chooser
					Uri photoUri = copyPhotoToPictures(photoIndex, wallpaperEnabled);
					// wallpaperEnabled is true on this path, so the copy is always named wallpaper
					// plus the extension, with a number added when that name is taken.
					if (photoUri == null)
					{
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						return;
					}

					// Get the content URI for the image file
					Uri newUri = null;
					File f = new File(photoUri.getPath());
					String path = f.getAbsolutePath();
					ContentResolver cr = getContentResolver();
					Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
							new String[]{ path }, null);
					if (cur != null && cur.moveToFirst())
					{
						// An _ID of 42, for example, gives EXTERNAL_CONTENT_URI followed by /42.
						int id = cur.getInt(cur.getColumnIndex(MediaStore.MediaColumns._ID));
						Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						newUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
					}
					else
					{
						// When the scanner has not indexed the file yet, a row holding only its
						// path is inserted and the returned URI is used instead.
						if (f.exists())
						{
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, path);
							newUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
					}
					if (cur != null)
						cur.close();

					if (newUri != null)
					{
						// ATTACH_DATA with an image type offers the picture to apps that handle
						// "Set as"; the grant flags pass access to the content URI along to the
						// chosen app.
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(newUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
						chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try
						{
							startActivity(chooser);
						}
						catch (ActivityNotFoundException e)
						{
							// When no activity can take the chooser, WallpaperSupport.openChooser
							// is used if available; otherwise the asset is streamed to
							// WallpaperManager as on older platforms.
							if (WallpaperSupport.isChooserAvailable())
								WallpaperSupport.openChooser(this);
							else
							{
								try
								{
									if (photoPath == "")
										return;
									try
									{
										wallpaperPending = true;
										photoStream = getResources().getAssets().open(photoPath);
										WallpaperManager manager = WallpaperManager.getInstance(this);
										manager.setStream(photoStream);
										photoStream.close();
									}
									catch (IOException e2)
									{
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
								catch (NullPointerException npe)
								{

								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void openContent(int photoIndex)
	{
		Intent intent = null;
		try
		{
			// The content screen is looked up by name at run time; if that class is absent the tap
			// does nothing. CLEAR_TOP and the index_position extra hand it the tapped position.
			Class<?> contentClass = Class.forName("com.mivorio.dev623844.app802657.Gallery211508_Content");
			intent = new Intent(this, contentClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", photoIndex);
			ActivityLauncher.start(this, intent);
		}
		catch (ClassNotFoundException e)
		{
			intent = null;
		}
	}

	@Override
	protected boolean isAdsEnabled()
	{	
		return false;
	}

	@Override
	public String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getScreenName()
	{
		return "Photo Index";
	}

	@Override
	protected String getTitleText()
	{
		return getString(R.string.Gallery211508_activity_title);
	}

	@Override
	protected boolean shouldShowRateDialog()
	{
		return helper.isEnabled( this, "none" );
	}

	@Override
	protected void setLayout()
	{
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void refreshAds()
	{
		super.refreshAds();
		AdManager.loadAds(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Holder menu items carry the adapter position as item id and the action as group id: 1
		// wallpaper, 3 share, while 2 is consumed with no action. -1 is RecyclerView.NO_POSITION,
		// for a holder no longer bound, and goes to the base class.
		final int photoIndex = item.getItemId();
		if (photoIndex != -1)
		{
			switch (item.getGroupId())
			{
				case 1:
					if (wallpaperEnabled)
					{
						// Code 2 matches the case in onRequestPermissionsResult, which resumes the
						// wallpaper with pendingPhotoIndex once the grant arrives.
						permissionRequestCode = 2;
						pendingPhotoIndex = photoIndex;
						int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (permissionCheck != PackageManager.PERMISSION_GRANTED)
						{
							// After an earlier denial the rationale dialog comes first; only Yes
							// requests the permission, and No drops the request.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
							{
								final String rationale = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										switch (which)
										{
											case DialogInterface.BUTTON_NEUTRAL:
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												break;
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions(Gallery211508.this, new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, Gallery211508.this.permissionRequestCode);
												break;
										}
									}
								};

								AlertDialog.Builder builder = new AlertDialog.Builder(this);
								builder.setMessage(rationale)
										.setPositiveButton(android.R.string.yes, listener)
										.setNeutralButton(android.R.string.no, listener)
										.create()
										.show();
							}
							else
								ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
						else
							applyWallpaper(pendingPhotoIndex);
					}
					return true;
				case 2:
					return true;
				case 3:
					if (shareEnabled)
					{
						Intent intent = null;
						if (shareEnabled)
						{
							intent = new Intent(Intent.ACTION_SEND);
							intent.setType("image/jpeg");
							String photoPath = getPhotoPath(photoIndex);
							if (photoPath != "")
							{
								// The stream is a content URI under the FileAssetProvider
								// authority with the asset path appended, such as the authority
								// then /Gallery211508/gallery_802657_623844_211508/ and the file
								// name; a blank entry leaves intent null so nothing starts.
								intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev623844.app802657.provider.FileAssetProvider" + "/" + photoPath));
								intent = Intent.createChooser(intent, getString(R.string.share_using));
							}
							else
							{
								intent = null;
							}
						}
						if (intent != null)
							startActivity(intent);
						return true;
					}
					return true;
				default:
					break;
			}
		}
		return super.onContextItemSelected(item);
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy, so success toasts can appear only while
		// the activity exists.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);

		if (themeId == -1)
			themeId = OptionsMenuHandler.getThemeId(this);
	
		initializeViews();

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null)
		{
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// Thumbnails start at a third of the shorter screen side, the column count is rounded
			// up to cover the width, and itemSize is recomputed so the columns fill it exactly. On
			// 1000x1800: min(333, 600)=333, and 1000/333=3 is below 3.003, so 4 columns and
			// itemSize 1000/4=250. On 1080x1920 it stays 3 columns of 360.
			itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / itemSize;
			if (columnCount < (double) display.getWidth() / itemSize)
				columnCount += 1;
			itemSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);
			switch (layoutType)
			{
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
			}
			recyclerView.setLayoutManager(layoutManager);

			adapter = new ThumbnailAdapter(this, itemSize, this);
			// Spacing between cells is added only in grid mode.
			if (layoutType == 1)
				recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
			recyclerView.setAdapter(adapter);
		}
		AdManager.loadAds(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{	
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					applyWallpaper(pendingPhotoIndex);
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	@Override
	protected void onResume()
	{	
		super.onResume();
	}

	@Override
	protected void onStart()
	{	
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Shows the success toast only while wallpaperPending is set, then clears it, so a second
	 * broadcast or a change made by another app shows nothing.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Supplies one square thumbnail per entry of R.array.Gallery211508_photo_index_files; each
	 * cell's position is the index later passed back to the activity.
	 */
	public static final class ThumbnailAdapter extends RecyclerView.Adapter
	{

		private final LayoutInflater inflater;
		private SettingsStore imageLoader = null;
		private PhotoClickListener clickListener;
		String[] photoFiles;

		int fileArrayId = R.array.Gallery211508_photo_index_files;
		Resources resources;

		private int itemSize;

		public ThumbnailAdapter(Context context, int itemSize, PhotoClickListener listener)
		{
			inflater = LayoutInflater.from(context);
			imageLoader = SettingsStore.get(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(fileArrayId);
			this.itemSize = itemSize;
			clickListener = listener;
		}

		@Override
		public final int getItemCount()
		{
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			ThumbnailHolder thumbHolder = (ThumbnailHolder) holder;
			if (thumbHolder != null && thumbHolder.thumbnail != null)
			{
				// Uses the same asset folder as getPhotoPath but takes file names from this
				// adapter's own array.
				String photoPath = "Gallery211508/gallery_802657_623844_211508/" + photoFiles[position];

				ThumbnailTask itemTask = new ThumbnailTask(thumbHolder.thumbnail, photoPath);

				// The view is tagged with the path it should show before the loader runs. A cached
				// drawable is shown at once and the tag cleared; otherwise itemTask, handed to the
				// loader, is left to supply the image.
				thumbHolder.thumbnail.setTag(photoPath);

				BitmapDrawable drawable = imageLoader.loadCachedBitmap(photoPath, itemTask);

				if (drawable != null)
				{
					thumbHolder.thumbnail.setImageDrawable(drawable);
					thumbHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view, itemSize, clickListener);
		}

		/**
		 * Holds one cell's ImageView, sized to itemSize on both sides, and forwards taps and long
		 * presses.
		 */
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			private PhotoClickListener listener;
			ImageView thumbnail = null;

			public ThumbnailHolder(View v, int itemSize, PhotoClickListener clickListener)
			{
				super(v);
				listener = clickListener;

				v.setOnClickListener(this);
				// The menu listener is attached only when at least one of its actions is enabled,
				// so with both off a long press opens no menu.
				if (wallpaperEnabled || shareEnabled)
					v.setOnCreateContextMenuListener(this);

				thumbnail = v.findViewById(R.id.thumbnail);
				if (thumbnail != null)
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
			}

			@Override
			public final void onClick(View v)
			{
				if (listener != null)
				{
					// getAdapterPosition gives the cell's current position in the adapter, which
					// openContent receives as the photo index.
					int pos = getAdapterPosition();
					listener.openContent(pos);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
			{
				// The position becomes each item's id and the group marks the action, which
				// onContextItemSelected decodes.
				int pos = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (wallpaperEnabled)
					menu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
				if (shareEnabled)
					menu.add(3, pos, 0, R.string.photo_context_menu_share);

			}
		}
	}
}
