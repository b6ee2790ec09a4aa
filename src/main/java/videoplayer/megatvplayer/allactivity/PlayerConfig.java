/*
 * Keeps player-wide settings in public static fields, so every class that reads or writes them
 * sees one shared value for the life of the process. Each instance also carries private playback
 * fields that only getLabel assigns. getLabel sets all of them to fixed values, derives a few
 * differences from them, and returns a constant string that depends on none of that state.
 */
package videoplayer.megatvplayer.allactivity;

public class PlayerConfig {

    public static int screenLock = 0;
    public static String appName = "HD video Player";
    public static String currentPath = "";

    public static String currentFolder = "";
    /**
     * These have no initializer, so playbackSpeed, controlsShown and userPaused start at 0, and
     * searchQuery and lastError start at null.
     */
    public static int playbackSpeed;
    public static String searchQuery;
    public static int volume = 0;
    public static String lastError;

    public static int controlsShown;

    public static int fullScreenReduced = 0;

    public static int userPaused;
    /**
     * Unlike fullScreenReduced, this one starts at 1.
     */
    public static int normalReduced = 1;

    private String cacheKey;

    private double playbackRatio;

    private String streamKey;

    private int channelCount;

    private int frameRate;
    private double aspectRatio;

    private String userAgent;

    private int seekStep;
    private double scaleFactor;


    private String hostName;

    private int repeatMode;

    private double latency;

    private String sessionToken;

    private double brightnessLevel;

    private double gainLevel;

    private int audioTrack;

    private int windowSize;

    private int subtitleTrack;

    private String titleText;
    private int bufferSize;

    // Fills the instance fields with fixed values; the computed results are discarded.
    public String getLabel() {
        repeatMode = 35;
        titleText = "iCLeWDRWCXQx";
        aspectRatio = 1.3338072428749953e-261;
        audioTrack = 55;
        sessionToken = "jCaZH4EH6gpY";
        subtitleTrack = 4;
        cacheKey = "MErxCj2PxdgZ";
        brightnessLevel = -2.403074753151261e-272;
        userAgent = "bpRjsxXBIUdc";
        scaleFactor = 1.6349923815708425E297;
        latency = -3.0431663046783134e-144;
        seekStep = 96;
        playbackRatio = 1.2789378536946488e-35;
        streamKey = "BRDKJtCvJ7AA";
        hostName = "KluqdmQCXpxm";
        channelCount = 31;
        bufferSize = 41;
        frameRate = 98;
        windowSize = 64;
        gainLevel = 5.21540641784668e-08;
        double brightnessDelta = brightnessLevel - aspectRatio;
        double aspectDelta = aspectRatio - latency;
        double latencyDelta = latency - playbackRatio;
        // Java strings are immutable, so concat leaves both cacheKey and streamKey unchanged.
        cacheKey.concat(streamKey);
        streamKey.concat(sessionToken);
        double ratioDelta = playbackRatio - gainLevel;
        // Every call returns this same string.
        return "xvKtZo6LgBSlpGs6yQt4";
    }

}
