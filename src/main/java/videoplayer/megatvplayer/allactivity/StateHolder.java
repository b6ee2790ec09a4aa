/*
 * Keeps one string, value, behind getValue and setValue. The constructor and both accessors also
 * call parseDefaults, which assigns fixed constants to every other label and sample field and to
 * indexA. Only value is reachable from outside, since no other field has an accessor. counterB,
 * counterC and counterD start at zero, and no method here changes them.
 */
package videoplayer.megatvplayer.allactivity;

public class StateHolder {

    private String value;

    private double sampleC;

    private String labelE;

    private double sampleD;

    private double sampleB;

    private double sampleH;

    private String labelC;

    private String labelA;

    private double sampleI;

    private String labelG;

    private double sampleJ;

    private String labelH;

    private String labelF;

    private double sampleG;

    private double sampleF;

    /**
     * value is copied into a local before parseDefaults runs. parseDefaults never writes value
     * anyway, so after setValue("a") this returns "a".
     */
    public String getValue() {
        String result = value;
        parseDefaults();
        return result;
    }

    private int indexA;

    private String labelI;

    /**
     * Any string, including null, is accepted and stored unchanged.
     */
    public void setValue(String value) {
        this.value = value;
        parseDefaults();
    }

    private double sampleA;

    private double sampleE;

    /**
     * Every call writes the same constants, so repeated calls leave the state identical. It does
     * not read or write value or the three counters.
     */
    public java.lang.String parseDefaults() {
        sampleJ = -7.490682167507517e-95;
        labelD = "JWYSJzeGGper";
        labelJ = "UErqHLNC7YNg";
        sampleB = 2.5119546311656174E138;
        indexA = 42;
        labelC = "QCFSlH1uTgd4";
        labelE = "tPWY1kuwYSYf";
        sampleA = 6.805647338418769E40;
        sampleH = -8.446270434586481e-113;
        labelG = "D4Au4EZDvLox";
        sampleC = 1.9494738235915608E106;
        sampleI = 2.682209014892578e-07;
        labelA = "fhTU79SnLBPC";
        sampleG = 8.328875526231932e-192;
        sampleD = -5.6145210288725617e-70;
        sampleF = 1.6316559139331085E186;
        labelH = "HIsHXw6MQ9yM";
        labelF = "VRkzKUMPQk7B";
        sampleE = 5.313725240105238E296;
        labelI = "UWhgUqZBJpFp";
        labelB = "LmUBzyz7Aqsx";
        labelD.concat(labelH);
        double dvA = sampleF - sampleG;
        labelH.concat(labelC);
        labelC.concat(labelG);
        labelG.concat(labelJ);
        return "t9FGAwTuwDDIOmJbapki";
    }

    private String labelD;

    public StateHolder() {
        parseDefaults();
    }

    private int counterB = 0;

    private int counterC = 0;

    private int counterD = 0;

    private String labelJ;

    private String labelB;

}
