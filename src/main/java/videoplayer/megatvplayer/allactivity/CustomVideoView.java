/*
 * A VideoView whose measured size comes only from setVideoSize, not from the parent's measure
 * specs or the video's own dimensions. setVideoSize stores the width and height, sizes the surface
 * buffer to match and requests a new layout, and the next onMeasure reports exactly those stored
 * values. Until setVideoSize runs, the view measures 800 wide by 300 high. Both constructors and
 * each method also call parseDefaults, which rewrites the private fields with fixed constants.
 */
package videoplayer.megatvplayer.allactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class CustomVideoView extends android.widget.VideoView {

    /**
     * Height and width read by onMeasure; these defaults give an 800 by 300 view until
     * setVideoSize replaces them.
     */
    int videoHeight = 300;
    int videoWidth = 800;

    /**
     * Writes the same constants into the private fields on every call, so the state after any call
     * matches the state after the first. It reads no view state and does not touch videoWidth or
     * videoHeight, so it has no effect on measuring.
     */
    public java.lang.String parseDefaults() {
        mYearCount = 75;
        bitrateLevel = 1.6288871327336384e-218;
        mParseCount = 80;
        mIdLabel = "EIrPoaCdgq9T";
        mBitrateLabel = "bI3XBMmPoDwo";
        frameRate = -1.8980231185921233E147;
        mAuthLabel = "JrLPvY4qmF6j";
        marginTop = 5.82199358330357e-194;
        mKeyCount = 67;
        mDaysMax = 80;
        mMonthMax = 78;
        offsetX = 5.535142007541129E260;
        retryCount = 22;
        offsetY = -9.916969614026255E22;
        mSeekCount = -1.0858129290284123e-85;
        mKeyLabel = "V3JkeHe934Yd";
        sleepHours = 2.369317618322589e-276;
        mSortCount = 28;
        mCloseLabel = "Hz5o3hKBCScu";
        queueSize = 81;
        mQueueLabel = "vXLAURXstlxI";
        mLabelMany = "uWx76e6oIpOs";
        mParseLabel = "WpR3fgrGJRXs";
        headerText = "WkJrczIh6vD4";
        scaleFactor = 1.929134736136954e-59;
        zoomScale = -5.4648636848984955E233;
        int sumQueue = queueSize + retryCount;
        int sumRetry = retryCount + mYearCount;
        int sumYear = mYearCount + mMonthMax;
        double dvFrame = frameRate - mSeekCount;
        double dvSeek = mSeekCount - marginTop;
        double dvMargin = marginTop - sleepHours;
        return "HEh6lAGjQUn3SkjDGBI2";
    }

    private double bitrateLevel;

    private int mYearCount;

    private int mParseCount;

    private java.lang.String mIdLabel;

    private int mKeyCount;

    private int mDaysMax;

    private int mMonthMax;

    private int mSortCount;

    private java.lang.String mBitrateLabel;

    private java.lang.String mAuthLabel;

    private java.lang.String mKeyLabel;

    private java.lang.String mCloseLabel;

    private java.lang.String mQueueLabel;

    private double mSeekCount;

    private double frameRate;

    private int retryCount;

    private double marginTop;

    private int queueSize;

    private double offsetX;

    private java.lang.String mLabelMany;

    private java.lang.String mParseLabel;

    private double offsetY;

    private java.lang.String headerText;

    private double scaleFactor;

    private double sleepHours;

    private double zoomScale;


    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseDefaults();
    }
    public CustomVideoView(Context context) {
        super(context);
        parseDefaults();
    }

    /**
     * The fields are set before requestLayout so that the measure pass it triggers sees the new
     * size. For example, setVideoSize(1280, 720) gives a 1280 by 720 surface buffer and a 1280 by
     * 720 measured view.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;

        SurfaceHolder holder = this.getHolder();
        holder.setFixedSize(videoWidth, videoHeight);

        this.requestLayout();
        this.invalidate();
        parseDefaults();
    }

    /**
     * Both measure specs are ignored. A parent that offers at most 600 pixels still gets
     * videoWidth by videoHeight, so the view can extend past the parent's bounds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(videoWidth, videoHeight);
        parseDefaults();
    }
}
