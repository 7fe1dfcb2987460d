/*
 * Runs the home screen. It builds three grids (effects, wallpapers and remixes) from bundled
 * drawable id arrays, and a horizontal recent list from files in the app's data directory. Taps
 * pass through a permission check, an interstitial ad and static hand-off fields
 * (pendingRemixItem, pendingEffectItem, downloadedWallpaper, AppState, EditorHelper.pickedCopy)
 * before another activity starts. Picked photos follow a fixed chain in onActivityResult: request
 * 234 is padded to a white square PNG and sent to uCrop under 69, and the crop result opens
 * EraseActivity under 321. Any later result for 321 reloads the recent list. When a network is
 * connected, onCreate also starts AsyncTasks that enqueue remote list requests whose callbacks
 * receive this activity.
 */
package com.example.surrealism;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.EditorHelper;
import app.home.FolderLoadCallback;
import app.home.RemixListLoadCallback;
import app.home.RemixLoadCallback;
import app.home.SubCategoryLoadCallback;
import app.home.ThumbLoadCallback;
import app.adapter.OnUriPickedListener;
import app.adapter.PopularAdapter;
import app.adapter.RecentImageAdapter;
import app.adapter.RemixAdapter;
import app.adapter.WallpaperAdapter;
import app.sticker.api.ApiFactory;
import app.sticker.api.RemixResponse;
import app.sticker.api.SubCategoryResponse;
import app.sticker.api.WallpaperResponse;
import app.sticker.config.ImageSaver;
import app.databinding.HomeBinding;
import app.sticker.media.ImageData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import shared.image.state.AppState;

import com.csmart.surrealphotoeditor.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implements the listeners of the four adapters it creates, so each adapter's item events come
 * back to the methods below.
 */
public class HomeActivity extends AppCompatActivity
		implements PopularAdapter.PopularListener, OnUriPickedListener,
		WallpaperAdapter.WallpaperListener, RemixAdapter.RemixListener {
	/**
	 * Set by both remix listeners before RemixIdeaActivity or the remix load tasks start. It is
	 * static, so the selection is not passed through the Intent.
	 */
	public static RemixResponse.Remix pendingRemixItem;
	/**
	 * Set by both effect listeners before the permission check. Once permission is granted and the
	 * ad flow ends, the picker layout becomes visible.
	 */
	public static SubCategoryResponse.SubCategory pendingEffectItem;
	/**
	 * Filled either from a bundled resource (onItemApplied) or from a download
	 * (WallpaperDownloadTask) just before WallpaperActivity starts.
	 */
	public static Bitmap downloadedWallpaper;
	/**
	 * Set to true when a picked file is decoded in onUriPicked, and to false when a uCrop result
	 * arrives.
	 */
	public static boolean photoReady;
	public SubCategoryResponse effects;
	public HomeBinding binding;
	public ArrayList<ImageData> savedEffects;
	public InterstitialAd interstitialAd;
	public InterstitialAd secondInterstitialAd;
	/**
	 * Index i of thumbIds, backIds, frontIds and realismNames together make one effect.
	 * setupPopularList loops over thumbIds.length, so the other three arrays need at least as many
	 * entries.
	 */
	public int[] thumbIds = {
			R.drawable.realism_thumb1,
			R.drawable.realism_thumb2,
			R.drawable.realism_thumb3,
			R.drawable.realism_thumb4,
	};
	public int[] backIds = {
			R.drawable.realism_back1,
			R.drawable.realism_back2,
			R.drawable.realism_back3,
			R.drawable.realism_back4,
	};
	public int[] frontIds = {
			R.drawable.realism_front1,
			R.drawable.realism_front2,
			R.drawable.realism_front3,
			R.drawable.realism_front4,
	};
	public String[] realismNames = {
			"Realism1",
			"Realism2",
			"Realism3",
			"Realism4",
	};
	public WallpaperResponse wallpapers;
	/**
	 * Paired by index with wallpaperIds: the thumbnail goes to a Wallpaper's position and the full
	 * image to its sortOrder.
	 */
	public int[] wallpaperThumbIds = {
			R.drawable.wallpaper_t1,
			R.drawable.wallpaper_t2,
			R.drawable.wallpaper_t3,
			R.drawable.wallpaper_t4,
	};
	public int[] wallpaperIds = {
			R.drawable.wallpaper_1,
			R.drawable.wallpaper_2,
			R.drawable.wallpaper_3,
			R.drawable.wallpaper_4,
	};
	public RemixResponse remixes;
	/**
	 * Each entry becomes one Remix. Row i of remixIdeaThumbIds, remixIdeaIds, stickerThumbIds and
	 * stickerIds belongs to remix i, so every outer array needs a row for each entry here.
	 */
	public int[] remixIds = {
			R.drawable.remix_1,
	};
	public int[][] remixIdeaThumbIds = {
			{
					R.drawable.remix_idea_1t,
					R.drawable.remix_idea_2t,
					R.drawable.remix_idea_3t,
			}
	};
	public int[][] remixIdeaIds = {
			{
					R.drawable.remix_idea_1,
					R.drawable.remix_idea_2,
					R.drawable.remix_idea_3,
			}
	};
	/**
	 * Row 0 holds 21 sticker thumbnails for remix 0. Each is matched by position to stickerIds[0].
	 */
	public int[][] stickerThumbIds = {
			{
					R.drawable.sticker_t1,
					R.drawable.sticker_t2,
					R.drawable.sticker_t3,
					R.drawable.sticker_t4,
					R.drawable.sticker_t5,
					R.drawable.sticker_t6,
					R.drawable.sticker_t7,
					R.drawable.sticker_t8,
					R.drawable.sticker_t9,
					R.drawable.sticker_t10,
					R.drawable.sticker_t11,
					R.drawable.sticker_t12,
					R.drawable.sticker_t13,
					R.drawable.sticker_t14,
					R.drawable.sticker_t15,
					R.drawable.sticker_t16,
					R.drawable.sticker_t17,
					R.drawable.sticker_t18,
					R.drawable.sticker_t19,
					R.drawable.sticker_t20,
					R.drawable.sticker_t21,
			}
	};
	public int[][] stickerIds = {
			{
					R.drawable.sticker_1,
					R.drawable.sticker_2,
					R.drawable.sticker_3,
					R.drawable.sticker_4,
					R.drawable.sticker_5,
					R.drawable.sticker_6,
					R.drawable.sticker_7,
					R.drawable.sticker_8,
					R.drawable.sticker_9,
					R.drawable.sticker_10,
					R.drawable.sticker_11,
					R.drawable.sticker_12,
					R.drawable.sticker_13,
					R.drawable.sticker_14,
					R.drawable.sticker_15,
					R.drawable.sticker_16,
					R.drawable.sticker_17,
					R.drawable.sticker_18,
					R.drawable.sticker_19,
					R.drawable.sticker_20,
					R.drawable.sticker_21,
			}
	};
	/**
	 * Set by the first back press that finds no open layer. A Handler clears it 2000 ms later, and
	 * a second press inside that window leaves the activity.
	 */
	public boolean backPressedOnce = false;
	
	/**
	 * Rebuilds savedEffects from the SurrealEffect folder under the app's data directory. It then
	 * switches the empty placeholder and attaches a new RecentImageAdapter. onCreate calls it, and
	 * so does every return for request 321.
	 */
	public void loadSavedEffects() {
		ArrayList<ImageData> list = new ArrayList<>();
		File f = new File(getApplicationInfo().dataDir + "/SurrealEffect");
		// listFiles gives no guaranteed order, so the list is sorted newest first before display. A
		// missing or non-directory path leaves the list empty.
		if (f.isDirectory())
			for (File file : f.listFiles()) {
				ImageData effect = new ImageData();
				effect.path = file.getAbsolutePath();
				list.add(effect);
			}
		// Compares b's time to a's, which puts the list in descending order. For example, with a
		// at 100 and b at 200, Long.compare(200, 100) returns 1, so b (newer) sorts before a.
		Collections.sort(list, new Comparator<ImageData>() {
			@Override
			public int compare(ImageData a, ImageData b) {
				return Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified());
			}
		});
		this.savedEffects = list;
		// An empty folder, or none at all, shows emptyRecentView. Any file hides it.
		if (this.savedEffects.size() > 0) {
			this.binding.emptyRecentView.setVisibility(View.INVISIBLE);
		} else {
			this.binding.emptyRecentView.setVisibility(View.VISIBLE);
		}
		this.binding.recentList.setAdapter(new RecentImageAdapter(this));
	}
	
	/**
	 * Used after starting remix or wallpaper screens. When no ad is ready, it asks for one instead
	 * of showing anything, and the screen that was just started goes ahead either way.
	 */
	public final void showSecondInterstitialAd() {
		if (this.secondInterstitialAd == null || !this.secondInterstitialAd.isLoaded()) {
			this.secondInterstitialAd.loadAd(new AdRequest.Builder().build());
			return;
		}
		this.secondInterstitialAd.show();
	}
	
	/**
	 * Either way pickerLayout ends up visible. It is shown directly here when the field is null or
	 * isLoaded() is false, and otherwise from onAdClosed() of the listener set in initAds.
	 */
	public final void showInterstitialAd() {
		if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
			this.binding.pickerLayout.setVisibility(View.VISIBLE);
			return;
		}
		this.interstitialAd.show();
	}
	
	/**
	 * Initializes Mobile Ads with a listener that does nothing, then sets up two interstitials
	 * that share the inter_ads unit id. Only the first is loaded here.
	 */
	public final void initAds() {
		OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
			}
		};
		MobileAds.initialize(this, initListener);
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ads));
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
		// The listener is attached after loadAd. On close it requests the next ad and reveals the
		// picker, which is the only route to the picker after an ad was shown.
		this.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
				binding.pickerLayout.setVisibility(View.VISIBLE);
			}
		});
		// Unlike interstitialAd, this one gets no loadAd() call at setup. showSecondInterstitialAd
		// makes that call whenever isLoaded() returns false, and onAdClosed() repeats it.
		this.secondInterstitialAd = new InterstitialAd(this);
		this.secondInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ads));
		this.secondInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				secondInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}
	
	/**
	 * Stores drawable ids in the SubCategory fields: position gets the thumbnail, rank the back
	 * layer and total the front layer. For i = 0 that is realism_thumb1, realism_back1 and
	 * realism_front1, named "Realism1". Every item is marked free and shown in a two-column grid.
	 */
	public void setupPopularList() {
		this.effects = new SubCategoryResponse();
		this.effects.setSubCategories(new ArrayList());
		for (int i = 0; i < this.thumbIds.length; i++) {
			SubCategoryResponse.SubCategory item = effects.new SubCategory();
			item.position = thumbIds[i];
			item.rank = backIds[i];
			item.total = frontIds[i];
			item.setName(realismNames[i]);
			item.isFree = true;
			effects.getSubCategories().add(item);
		}
		this.binding.popularList.setLayoutManager(new GridLayoutManager(this, 2));
		this.binding.popularList.setAdapter(new PopularAdapter(this, this.effects.getSubCategories()));
	}
	
	/**
	 * Builds one free Wallpaper for each thumbnail in a two-column grid. onItemApplied later
	 * decodes the resource held in sortOrder.
	 */
	public void setupWallpaperList() {
		this.wallpapers = new WallpaperResponse();
		this.wallpapers.setWallpapers(new ArrayList());
		for (int i = 0; i < this.wallpaperThumbIds.length; i++) {
			WallpaperResponse.Wallpaper item = wallpapers.new Wallpaper();
			item.position = wallpaperThumbIds[i];
			item.sortOrder = wallpaperIds[i];
			item.isFree = true;
			wallpapers.getWallpapers().add(item);
		}
		this.binding.wallpaperList.setLayoutManager(new GridLayoutManager(this, 2));
		this.binding.wallpaperList.setAdapter(new WallpaperAdapter(this, this.wallpapers.getWallpapers()));
	}
	
	/**
	 * Creates the Remix items and sets the single-column adapter first. Ideas and stickers are
	 * attached to those same item objects afterwards, in two separate passes.
	 */
	public void setupRemixList() {
		this.remixes = new RemixResponse();
		this.remixes.setRemixes(new ArrayList());
		for (int i = 0; i < this.remixIds.length; i++) {
			RemixResponse.Remix item = remixes.new Remix();
			item.position = remixIds[i];
			item.isFree = true;
			remixes.getRemixes().add(item);
		}
		this.binding.remixList.setLayoutManager(new GridLayoutManager(this, 1));
		this.binding.remixList.setAdapter(new RemixAdapter(this, this.remixes.getRemixes()));
		for (int i = 0; i < this.remixes.getRemixes().size(); i++) {
			this.remixes.getRemixes().get(i).setRemixIdeas(new ArrayList());
			// Remix i gets as many ideas as remixIdeaThumbIds[i] has entries; remix 0 gets three.
			// Each idea keeps its thumbnail in position and its full image in sortOrder.
			for (int j = 0; j < this.remixIdeaThumbIds[i].length; j++) {
				RemixResponse.Remix.RemixIdea remixIdea = this.remixes.getRemixes().get(i).new RemixIdea();
				remixIdea.position = remixIdeaThumbIds[i][j];
				remixIdea.sortOrder = remixIdeaIds[i][j];
				remixIdea.isFree = true;
				this.remixes.getRemixes().get(i).getRemixIdeas().add(remixIdea);
			}
		}
		for (int i = 0; i < this.remixes.getRemixes().size(); i++) {
			this.remixes.getRemixes().get(i).setStickers(new ArrayList());
			// Same scheme for stickers: remix 0 receives 21 Sticker items from row 0 of the two
			// sticker arrays.
			for (int j = 0; j < this.stickerThumbIds[i].length; j++) {
				RemixResponse.Remix.Sticker sticker = this.remixes.getRemixes().get(i).new Sticker();
				sticker.position = stickerThumbIds[i][j];
				sticker.sortOrder = stickerIds[i][j];
				sticker.isFree = true;
				this.remixes.getRemixes().get(i).getStickers().add(sticker);
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 123 is handled. Other codes fall through without action.
		if (requestCode == 123) {
			// Each of the first three grant results must be PERMISSION_GRANTED for the
			// interstitial path to run. An empty array, as when the request is interrupted, takes
			// the first branch.
			if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
					|| grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
				// On denial, the check runs again with false as the last argument, where item taps
				// pass true. The ad and picker do not appear.
				EditorHelper.checkPermissions(getApplicationContext(), this, false);
			} else {
				showInterstitialAd();
			}
		}
	}
	
	@Override
	public void onItemChecked(int i, RemixResponse.Remix remix) {
		// A remix tap with the item checked always opens RemixIdeaActivity under 321, then tries
		// the second interstitial.
		pendingRemixItem = remix;
		startActivityForResult(new Intent(this, RemixIdeaActivity.class), 321);
		showSecondInterstitialAd();
	}
	
	@Override
	public void onUriPicked(Uri uri) {
		// Treats the Uri path as a local file path. It sets up three bitmaps: a mutable ARGB_8888
		// copy for EditorHelper.pickedCopy, the decoded bitmap itself as AppState.originalBitmap,
		// and a further mutable copy as AppState.resultBitmap.
		File file = new File(uri.getPath());
		Options options = new Options();
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		photoReady = true;
		EditorHelper.pickedCopy = bitmap.copy(Config.ARGB_8888, true);
		AppState.originalBitmap = bitmap;
		AppState.resultBitmap = bitmap.copy(Config.ARGB_8888, true);
		startActivity(new Intent(this, PhotoActivity.class));
		// The picker is hidden after PhotoActivity starts, so returning to this screen shows the
		// lists again.
		this.binding.pickerLayout.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onItemUnchecked(int i, RemixResponse.Remix remix) {
		// Remixes that already carry ideas, as every locally built one does, open
		// RemixIdeaActivity. When getRemixIdeas() is null, two tasks run instead, each with its
		// own dialog: one fetches the remix images and one fetches the stickers.
		pendingRemixItem = remix;
		if (remix.getRemixIdeas() != null) {
			startActivityForResult(new Intent(this, RemixIdeaActivity.class), 321);
			showSecondInterstitialAd();
			return;
		}
		new RemixImageLoadTask(this, i, pendingRemixItem).execute(new Void[0]);
		new StickerLoadTask(this, i, pendingRemixItem).execute(new Void[0]);
	}
	
	@Override
	public void onItemChecked(int i, SubCategoryResponse.SubCategory subCategory) {
		// Checked and unchecked effect taps behave the same. When checkPermissions returns false,
		// only a later onRequestPermissionsResult with code 123 leads to showInterstitialAd.
		pendingEffectItem = subCategory;
		if (EditorHelper.checkPermissions(this, this, true)) {
			showInterstitialAd();
		}
	}
	
	@Override
	public void onItemUnchecked(int i, SubCategoryResponse.SubCategory subCategory) {
		pendingEffectItem = subCategory;
		if (EditorHelper.checkPermissions(this, this, true)) {
			showInterstitialAd();
		}
	}
	
	@Override
	public void onItemPurchased(int i, WallpaperResponse.Wallpaper wallpaper) {
		// Downloads from the wallpaper's getImage() URL. The task opens WallpaperActivity itself
		// once a bitmap is decoded.
		new WallpaperDownloadTask().execute(wallpaper.getImage());
	}
	
	@Override
	public void onItemApplied(int i, WallpaperResponse.Wallpaper wallpaper) {
		// Decodes the bundled full-size resource on the UI thread. The result, under 321, reloads
		// the recent list.
		downloadedWallpaper = BitmapFactory.decodeResource(getResources(), wallpaper.sortOrder);
		startActivityForResult(new Intent(this, WallpaperActivity.class), 321);
		showSecondInterstitialAd();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Branches are tested in order: picked image (234), crop done (69), result code 0x60,
		// request 100 with result 99, and finally any request 321. So a 321 result with code 0x60
		// does not reload the list.
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 234 results go through getPickedBitmap and then into uCrop under request code 69.
		if (resultCode == RESULT_OK && requestCode == 234) {
			// Resolves where the picked image came from; the results are not used here
			String tag = app.sticker.config.Constants.TAG;
			if (resultCode == RESULT_OK) {
				File tempFile = ImageSaver.getTempImageFile(this);
				if (intent == null || intent.getData() == null
						|| intent.getData().toString().contains(tempFile.toString())) {
					Uri captureUri = ImageSaver.captureUri;
				} else {
					intent.getData();
				}
			}
			Bitmap bitmap;
			// The picked bitmap is copied to a mutable ARGB_8888 bitmap before padding.
			Bitmap copy = ImageSaver.getPickedBitmap(this, requestCode, resultCode, intent).copy(Config.ARGB_8888, true);
			// Pad the picked image onto a white square before cropping
			if (copy.getWidth() > copy.getHeight()) {
				bitmap = Bitmap.createBitmap(
						copy.getWidth(),
						copy.getWidth(),
						Config.ARGB_8888);
			} else {
				bitmap = Bitmap.createBitmap(
						copy.getHeight(),
						copy.getHeight(),
						Config.ARGB_8888);
			}
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			// Centres the image on the square. For example, 1200x800 gives a 1200x1200 canvas with
			// the image drawn at (0, 200). The canvas is opaque white, so the padding bands are
			// white.
			canvas.drawBitmap(copy, (canvas.getWidth() - copy.getWidth()) / 2, (canvas.getHeight() - copy.getHeight()) / 2, paint);
			// The padded image goes to Surrealism/Temp on external storage as Vz.png. The file is
			// overwritten on every pick.
			File file = new File(Environment.getExternalStorageDirectory().toString() + "/Surrealism/Temp/");
			if (!file.exists()) {
				file.mkdirs();
			}
			String path = file.getAbsolutePath() + "/Vz.png";
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(path);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			} catch (Exception e) {
				e.printStackTrace();
				// Without the padded file there is nothing to crop.
				Toast.makeText(this, "Image not saved!", Toast.LENGTH_SHORT).show();
				return;
			} finally {
				try {
					fileOutputStream.close();
				} catch (Throwable th2) {
				}
			}
			// The media scan makes the file visible to other apps. The FileProvider Uri is passed
			// to uCrop as input, and the crop output goes to CropImage.png in the cache directory.
			MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
			Uri inputUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(path));
			Uri outputUri = Uri.fromFile(new File(getCacheDir(), "CropImage.png"));
			Intent cropIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
			bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
			// Locks uCrop to a 1:1 ratio and limits the result to 720x720.
			bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
			bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
			bundle.putInt("com.yalantis.ucrop.MaxSizeX", 720);
			bundle.putInt("com.yalantis.ucrop.MaxSizeY", 720);
			cropIntent.setClass(this, UCropActivity.class);
			cropIntent.putExtras(bundle);
			startActivityForResult(cropIntent, 69);
		} else if (resultCode == RESULT_OK && requestCode == 69) {
			// The cropped bitmap replaces AppState.originalBitmap. EraseActivity runs under 321,
			// so coming back reloads saved effects.
			photoReady = false;
			AppState.originalBitmap = ImageSaver.getBitmapFromUri(this, (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
			startActivityForResult(new Intent(this, EraseActivity.class), 321);
		} else if (resultCode == 0x60) {
			Throwable error = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
		} else if (requestCode == 100 && resultCode == 99) {
			// Passes result 99 on to this activity's own caller and closes the home screen.
			setResult(99);
			finish();
		} else if (requestCode == 321)
			loadSavedEffects();
	}
	
	@Override
	public void onBackPressed() {
		ViewGroup openLayer;
		if (this.binding.backButton.getVisibility() == View.VISIBLE) {
			this.binding.backButton.setVisibility(View.INVISIBLE);
			this.binding.settingsButton.setVisibility(View.VISIBLE);
			openLayer = this.binding.artOptionsLayout;
		} else if (this.binding.pickerLayout.getVisibility() == View.VISIBLE) {
			openLayer = this.binding.pickerLayout;
		} else if (this.binding.settingScreen.home.getVisibility() == View.VISIBLE) {
			openLayer = this.binding.settingScreen.home;
		} else if (!this.backPressedOnce) {
			this.backPressedOnce = true;
			Toast.makeText(this, getResources().getString(R.string.pressback), Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressedOnce = false;
				}
			}, 2000);
			return;
		} else {
			super.onBackPressed();
			return;
		}
		// Reached only by the three layer branches; the double-press branches return before this
		// line.
		openLayer.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// requestWindowFeature must run before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
		// The binding's holder gives layout expressions access to this activity through
		// HomeListener.
		this.binding.setHolder(new HomeListener(this));
		// NotificationChannel exists only from API 26.
		if (VERSION.SDK_INT >= VERSION_CODES.O) {
			String channelId = getString(R.string.default_notification_channel_id);
			String channelName = getString(R.string.default_notification_channel_name);
			getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
		}
		initAds();
		setupPopularList();
		setupWallpaperList();
		setupRemixList();
		// The layout manager is set before loadSavedEffects attaches the adapter.
		this.binding.recentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		loadSavedEffects();
		// Remote loads start only when an active network reports connected. Offline, a toast is
		// shown and the bundled lists stay as they are.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			new SubCategoryLoadTask(this).execute();
			new ThumbLoadTask(this).execute();
			new RemixLoadTask(this).execute();
			return;
		}
		Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Appends the remix's category id to the request. RemixLoadCallback receives the same dialog,
	 * which nothing in this method closes.
	 */
	public final void loadRemixImages(AlertDialog alertDialog, RemixResponse.Remix remix) {
		ApiFactory.createStickerApi().fetchCategory("http://content.example/Surreal/SurrealJsonApi/RemixImagesJsonApi.aspx?CatID=" + remix.getCategoryId()).enqueue(new RemixLoadCallback(this, remix, alertDialog));
	}
	
	/**
	 * Uses the remix's sticker id. FolderLoadCallback receives the dialog opened by
	 * StickerLoadTask.
	 */
	public final void loadStickers(AlertDialog alertDialog, RemixResponse.Remix remix) {
		ApiFactory.createStickerApi().fetchRemixDetails("http://content.example/Surreal/SurrealJsonApi/StickerImageJsonApi.aspx?StickerID=" + remix.getStickerId()).enqueue(new FolderLoadCallback(this, remix, alertDialog));
	}
	
	/**
	 * Holds a context and the activity, given to the binding through setHolder.
	 */
	public class HomeListener {
		/**
		 * The context given at construction; onCreate passes this activity, so it matches activity
		 * there.
		 */
		public Context context;
		public final HomeActivity activity = HomeActivity.this;
		
		public HomeListener(Context context) {
			this.context = context;
		}
	}
	
	/**
	 * doInBackground only hands the request to enqueue with a callback. The dialog shown in onPreExecute
	 * is passed to that callback, and nothing in this task dismisses it.
	 */
	public class ThumbLoadTask extends AsyncTask<Void, Void, Void> {
		public Context context;
		public AlertDialog progressDialog;
		
		public ThumbLoadTask(Context context) {
			this.context = context;
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = new spots.dialog.SpotsDialog(this.context, "Loading...", R.style.SpotsDialogDefault, false, null, null);
			this.progressDialog.show();
		}
		
		@Override
		public Void doInBackground(Void... voidArr) {
			ApiFactory.createStickerApi().fetchWallpapers("http://content.example/Surreal/SurrealJsonApi/ThumbMainJsonApi.aspx")
					.enqueue(new ThumbLoadCallback(HomeActivity.this, this.progressDialog));
			return null;
		}
		
		@Override
		public void onPostExecute(Void voidR) {
			super.onPostExecute(voidR);
		}
	}
	
	/**
	 * Same pattern as ThumbLoadTask, but for the subcategory endpoint with SubCatID=3.
	 * SubCategoryLoadCallback gets the dialog.
	 */
	public class SubCategoryLoadTask extends AsyncTask<Void, Void, Void> {
		public Context context;
		public AlertDialog progressDialog;
		
		public SubCategoryLoadTask(Context context) {
			this.context = context;
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = new spots.dialog.SpotsDialog(this.context, "Loading...", R.style.SpotsDialogDefault, false, null, null);
			this.progressDialog.show();
		}
		
		@Override
		public Void doInBackground(Void... voidArr) {
			ApiFactory.createStickerApi().fetchSubCategories("http://content.example/Surreal/SurrealJsonApi/SubCategoryImageJsonApi.aspx?SubCatID=3")
					.enqueue(new SubCategoryLoadCallback(HomeActivity.this, this.progressDialog));
			return null;
		}
		
		@Override
		public void onPostExecute(Void voidR) {
			super.onPostExecute(voidR);
		}
	}
	
	/**
	 * Same pattern as ThumbLoadTask; the remix list request hands its dialog to
	 * RemixListLoadCallback.
	 */
	public class RemixLoadTask extends AsyncTask<Void, Void, Void> {
		public Context context;
		public AlertDialog progressDialog;
		
		public RemixLoadTask(Context context) {
			this.context = context;
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = new spots.dialog.SpotsDialog(this.context, "Loading...", R.style.SpotsDialogDefault, false, null, null);
			this.progressDialog.show();
		}
		
		@Override
		public Void doInBackground(Void... voidArr) {
			ApiFactory.createStickerApi().fetchRemixes("http://content.example/Surreal/SurrealJsonApi/RemixJsonApi.aspx")
					.enqueue(new RemixListLoadCallback(HomeActivity.this, this.progressDialog));
			return null;
		}
		
		@Override
		public void onPostExecute(Void voidR) {
			super.onPostExecute(voidR);
		}
	}
	
	/**
	 * The dialog is shown on the UI thread in onPreExecute. doInBackground only calls
	 * loadRemixImages, which enqueues and returns, so the task ends while the dialog stays up for
	 * the callback.
	 */
	public class RemixImageLoadTask extends AsyncTask<Void, Void, Void> {
		public Context context;
		public int position;
		public AlertDialog progressDialog;
		public RemixResponse.Remix item;
		
		public RemixImageLoadTask(Context context, int i, RemixResponse.Remix remix) {
			this.context = context;
			this.position = i;
			this.item = remix;
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = new spots.dialog.SpotsDialog(this.context, "Loading...", R.style.SpotsDialogDefault, false, null, null);
			this.progressDialog.show();
		}
		
		@Override
		public Void doInBackground(Void... voidArr) {
			loadRemixImages(this.progressDialog, this.item);
			return null;
		}
		
		@Override
		public void onPostExecute(Void voidR) {
			super.onPostExecute(voidR);
		}
	}
	
	/**
	 * Mirrors RemixImageLoadTask, but calls loadStickers with this task's dialog and remix.
	 */
	public class StickerLoadTask extends AsyncTask<Void, Void, Void> {
		public Context context;
		public int position;
		public AlertDialog progressDialog;
		public RemixResponse.Remix item;
		
		public StickerLoadTask(Context context, int i, RemixResponse.Remix remix) {
			this.context = context;
			this.position = i;
			this.item = remix;
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			this.progressDialog = new spots.dialog.SpotsDialog(this.context, "Loading...", R.style.SpotsDialogDefault, false, null, null);
			this.progressDialog.show();
		}
		
		@Override
		public Void doInBackground(Void... voidArr) {
			loadStickers(this.progressDialog, this.item);
			return null;
		}
		
		@Override
		public void onPostExecute(Void voidR) {
			super.onPostExecute(voidR);
		}
	}
	
	/**
	 * The dialog is created and shown in the constructor, not in onPreExecute, so the task must be
	 * built on the UI thread, as onItemPurchased does.
	 */
	public class WallpaperDownloadTask extends AsyncTask<String, Void, Bitmap> {
		public Bitmap bitmap;
		public AlertDialog progressDialog;
		
		public WallpaperDownloadTask() {
			this.progressDialog = new spots.dialog.SpotsDialog(HomeActivity.this, "Downloading...", R.style.SpotsDialogDefault, false, null, null);
			this.progressDialog.show();
		}
		
		@Override
		public Bitmap doInBackground(String... urls) {
			this.bitmap = null;
			// Try-with-resources closes the stream. An IOException leaves bitmap null, and a
			// stream BitmapFactory cannot decode also yields null.
			try (InputStream input = new URL(urls[0]).openStream()) {
				this.bitmap = BitmapFactory.decodeStream(input);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return this.bitmap;
		}
		
		@Override
		public void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			this.progressDialog.dismiss();
			// A null result means the download or decode failed. The dialog is already dismissed
			// and no screen opens.
			if (bitmap == null) {
				return;
			}
			// Stored as a mutable ARGB_8888 copy before WallpaperActivity starts under 321, the
			// same path that onItemApplied uses for bundled wallpapers.
			downloadedWallpaper = bitmap.copy(Config.ARGB_8888, true);
			startActivityForResult(new Intent(HomeActivity.this, WallpaperActivity.class), 321);
			showSecondInterstitialAd();
		}
	}
}
