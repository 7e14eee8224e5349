/*
 * Application subclass that stores itself in a static field on creation, so any code can reach the
 * shared state through getInstance. It keeps the ordered photo selection, where each AlbumImage's
 * selectCount follows how often it sits in that list through addSelectedImage, removeSelectedImage
 * and resetSelection. It also holds the current and chosen slideshow Theme and a list of rendered
 * frame paths. The overrides answer BTBApp's ad id and mode queries with fixed values.
 */
package com.ralviria.foldergallery;

import com.alroren.core.BTBApp;
import com.movienaker.movie.themes.Theme;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.data.AlbumImage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Application: hands the ad ids to BTBApp and holds the state the screens share, the photo
 * selection, the slideshow theme and the static flags.
 */
public class MyApplication extends BTBApp {
    public static boolean isStarted = false;
    public static boolean isAppLaunched = false;
    public static boolean showingAd = false;
    public static boolean isRendering = false;
    public static boolean imageListChanged = false;

    /**
     * Null until onCreate runs.
     */
    private static MyApplication instance;

    private ArrayList<AlbumImage> selectedImages = new ArrayList<>();
    /**
     * Images kept by path while a selection is being made; emptied with the selection.
     */
    public final HashMap<String, AlbumImage> selectionCache = new HashMap<>();
    public Theme currentTheme = Theme.Shine;
    public Theme selectedTheme = Theme.Shine;
    public final ArrayList<String> renderedFrames = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so getInstance already answers during the parent's start-up.
        instance = this;
        super.onCreate();
    }

    public ArrayList<AlbumImage> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Takes the list as given; no image's selectCount is adjusted.
     */
    public void setSelectedImages(ArrayList<AlbumImage> images) {
        selectedImages = images;
    }

    /**
     * The same image may be added more than once; each add raises its count by one.
     */
    public void addSelectedImage(AlbumImage image) {
        image.selectCount++;
        selectedImages.add(image);
    }

    /**
     * index must lie within the list or remove throws; the count never drops below 0.
     */
    public void removeSelectedImage(int index) {
        AlbumImage image = selectedImages.remove(index);
        if (image.selectCount > 0) {
            image.selectCount--;
        }
    }

    public void resetSelection() {
        for (AlbumImage image : selectedImages) {
            // Counts are zeroed only for the images still in the list.
            image.selectCount = 0;
        }
        selectedImages.clear();
        selectionCache.clear();
    }

    /**
     * Changes only selectedTheme. index must be 0 to 3, the positions of the four themes, or the
     * array access throws.
     */
    public void setThemeIndex(int index) {
        selectedTheme = Theme.values()[index];
    }

    @Override
    protected String getAppKey() {
        return "YOUR_SDK_KEY";
    }

    @Override
    protected int getInterstitialAdId() {
        return R.string.admob_full_id;
    }

    @Override
    protected int getBannerAdId() {
        return R.string.admob_banner_id;
    }

    /**
     * The app has no rewarded ad unit.
     */
    @Override
    protected int getRewardedAdId() {
        return 0;
    }

    @Override
    protected int getNativeAdId() {
        return R.string.admob_native_id;
    }

    @Override
    protected int getAppOpenAdId() {
        return R.string.admob_app_open_id;
    }

    @Override
    protected boolean isUnityTestMode() {
        return false;
    }

    @Override
    protected boolean isDebug() {
        return false;
    }
}
