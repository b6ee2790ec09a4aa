/*
 * Downloads an XML document over HTTP GET and turns each "adtype" and "layout" element into an
 * XmlInfo record, kept in two lists. read clears both lists and fetches the URL. Only on a 200
 * status does it parse the body, with external entities turned off, and hand the DOM to
 * buildStructures. buildStructures walks each tag name in document order and passes each element
 * to buildAdTypeInfo or buildLayoutInfo. Ad records fill five integer fields and layout records
 * fill six texts plus one integer. Callers run read first, then adTypes or layoutTypes, which
 * return fresh lists of copied records.
 */
package videoplayer.megatvplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * NubecitaXml lee un XML desde una URL y llena dos contenedores:
 * 1) adTypeList, con los valores de los nodos "adtype":
 * a) admob b).appnext c).staticAds D).exitadFB E).exitadAppnext
 * 2) layoutTypeList, con los valores de los nodos "layout":
 * mensajes y textos de botones en ingles y espanol, y forceExit
 */
public class NubecitaXml {

    /**
     * Both lists are cleared at the start of each read and again when it fails, so they hold only
     * what the last successful read found.
     */
    List<XmlInfo> adTypeList = new ArrayList<>();  //Tipos de publicidad a anuncios leidos
    List<XmlInfo> layoutTypeList = new ArrayList<>(); //Tipos de layout leidos
    XmlInfo xmlType;

    /**
     * The lists already start empty from their initializers, so adTypes and layoutTypes return
     * empty lists if read has never run.
     */
    public NubecitaXml() {
        resetState();  //Reset NubecitaXML
    }

    /**
     * Returns true only when the status is 200, the body parses and every element converts. Any
     * network error, parse error, missing attribute or non-numeric value is caught and printed,
     * and it leaves both lists empty. The context is only passed along to the builders, which do
     * not read it.
     */
    public boolean read(Context context, String url) {    //Lee y parcea NubecitaXml
        boolean res = false;
        // Clearing first means a non-200 or failed read never leaves records from an earlier call.
        adTypeList.clear();
        layoutTypeList.clear();
        // A new client is built for each call and shut down after it, so no connection is shared
        // between reads.
        DefaultHttpClient httpClient = new DefaultHttpClient();  //Por http
        try {
            HttpGet httpRequest = new HttpGet(url);    // Conecta a la URL

            HttpResponse response = httpClient.execute(httpRequest);    //Ejecuta la peticion
            StatusLine status = response.getStatusLine();
            // Any status other than 200 returns false, with the lists left empty, without throwing.
            if (status.getStatusCode() == HttpStatus.SC_OK)    //Chequemamos el estado de la conexcion
            {
                DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();    //Consigue el documento
                // Turning off external general and parameter entities keeps the parser from
                // pulling in outside content named by the downloaded document. If the factory does
                // not support a feature, the exception is swallowed and parsing goes on with its
                // defaults.
                try {    //Sin entidades externas
                    dbfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException e) {}
                DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
                // A malformed body throws here and goes to the catch below, so nothing from it
                // reaches the lists.
                Document doc = docBuilder.parse(response.getEntity().getContent());    //Parcea
                buildStructures(context, doc);    //Construye armado con estructuras de NubecitaXML
                // Set only after buildStructures returns, so a failure partway through the
                // elements still yields false.
                res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // buildStructures may have added some records before it threw. Clearing here keeps the
            // lists all-or-nothing.
            adTypeList.clear();
            layoutTypeList.clear();
            res = false;
        }
        // Runs whether the read succeeded or not; the shutdown closes the response and its
        // connection.
        httpClient.getConnectionManager().shutdown();
        // Any exception from resetState is ignored, so it cannot change the result already
        // decided.
        try {
            resetState();  //Reset NubecitaXML
        } catch (Exception e2) {}
        return res;
    }

    /**
     * Elements are found by tag name anywhere in the tree, not only under the root, and appended
     * in document order. Example: two adtype elements and one layout element give adTypeList size
     * 2 and layoutTypeList size 1. Nothing here clears the lists, so read's earlier clear is what
     * limits them to one read's results.
     */
    void buildStructures(Context context, Document doc)    //Arma estructuras
    {

        //************   Dos contenedores para tipo de anuncios:  adTypeList y  layoutTypeList

        //-----adtype
        NodeList nl = doc.getElementsByTagName("adtype");
        for (int i = 0; i < nl.getLength(); i++) {
            Node newNode = nl.item(i);
            XmlInfo nub = buildAdTypeInfo(context, newNode);    //Nube construida
            adTypeList.add(nub);
        }
        //-----layout
        nl = doc.getElementsByTagName("layout");

        for (int i = 0; i < nl.getLength(); i++) {
            Node newNode = nl.item(i);
            XmlInfo nub = buildLayoutInfo(context, newNode);    //Nube construida
            layoutTypeList.add(nub);
        }
        resetState();  //Reset NubecitaXML
        return;
    }

    /**
     * All five attributes must be present. If one is missing, getNamedItem returns null, the next
     * call throws NullPointerException, and the whole read fails. The layout fields of the
     * returned record stay null and forceExit stays 0.
     */
    XmlInfo buildAdTypeInfo(Context context, Node node)
    {

        NamedNodeMap attr = node.getAttributes();
        String admob = attr.getNamedItem("admob").getNodeValue();
        String appnext = attr.getNamedItem("appnext").getNodeValue();
        String staticAds = attr.getNamedItem("staticAds").getNodeValue();
        String exitadFB = attr.getNamedItem("exitadFB").getNodeValue();
        String exitadAppnext = attr.getNamedItem("exitadAppnext").getNodeValue();

        XmlInfo nube = new XmlInfo();
        // Each value must be a base-10 int. Example: admob="1" appnext="0" gives admob 1 and
        // appnext 0, while "1.5" or an empty value throws NumberFormatException and fails the
        // read.
        nube.admob = Integer.parseInt(admob);                    //Valor de acuerdo a nube
        nube.appnext = Integer.parseInt(appnext);
        nube.staticAds = Integer.parseInt(staticAds);
        nube.exitadFB = Integer.parseInt(exitadFB);
        nube.exitadAppnext = Integer.parseInt(exitadAppnext);
        resetState();  //Reset NubecitaXML
        return nube;
    }

    /**
     * Message and button texts are stored exactly as written, with no trimming, and an empty
     * attribute gives an empty string. All seven attributes must be present. The ad fields of the
     * record stay 0.
     */
    XmlInfo buildLayoutInfo(Context context, Node node) {

        NamedNodeMap attr = node.getAttributes();

        String messageEs = attr.getNamedItem("messageEs").getNodeValue();
        String messageEn = attr.getNamedItem("messageEn").getNodeValue();
        String buttonYesEn = attr.getNamedItem("buttonYesEn").getNodeValue();
        String buttonNoEn = attr.getNamedItem("buttonNoEn").getNodeValue();
        String buttonYesEs = attr.getNamedItem("buttonYesEs").getNodeValue();
        String buttonNoEs = attr.getNamedItem("buttonNoEs").getNodeValue ();
        String forceExit = attr.getNamedItem("forceExit").getNodeValue();

        XmlInfo nube = new XmlInfo();
        // Only forceExit is numeric. A non-integer value here fails the whole read even though the
        // text fields parsed.
        nube.forceExit = Integer.parseInt(forceExit);
        nube.messageEn = messageEn;
        nube.messageEs= messageEs;
        nube.buttonYesEn = buttonYesEn;
        nube.buttonNoEn = buttonNoEn;
        nube.buttonYesEs = buttonYesEs;
        nube.buttonNoEs = buttonNoEs;
        resetState();    //Reset NubecitaXML
        return nube;
    }

    /**
     * Builds a new list on each call and copies each record through XmlInfo.copy, so changing the
     * returned list or its records does not reach layoutTypeList.
     */
    public List<XmlInfo> layoutTypes() {    //copia la lista layoutTypeList
        List<XmlInfo> LT2 = new ArrayList<>();
        for (XmlInfo nube : layoutTypeList) {
            LT2.add(nube.copy());
        }
        resetState(); //Reset NubecitaXML
        return LT2;
    }
    /**
     * Copies the ad records the same way, in the order their adtype elements appeared.
     */
    public List<XmlInfo> adTypes() {        //Copia la lista adTypeList
        List<XmlInfo> AT2 = new ArrayList<>();
        for (XmlInfo nube : adTypeList) {
            AT2.add(nube.copy());
        }
        resetState();  //Reset NubecitaXML
        return AT2;
    }

    /**
     * Each constant runs resetValues once, when the enum class is first used, and that call sets
     * the constant's own private fields.
     */
    public enum XmlType {
        Layout, AdType;
        XmlType() {
            resetValues();
        }
        /**
         * Writes only this constant's private fields. The local differences and sums are computed
         * and then dropped, and the returned string is ignored by the constructor.
         */
        public String resetValues() {    //Cambio de label
            colorName = "BnIFBwJvvvrT";
            lowValue = -8.100868687587473e-249;
            hintText = "RBuBVdS7wPD4";
            summary = "DAoWyjLfchMG";
            fontName = "ZaFCQ4PWP3ec";
            midValue = 3.316959162440808E166;
            columnCount = 45;
            minValue = -6.49844459559566E128;
            borderWidth = 38;
            maxValue = 8.547720840016107E210;
            exponent = -5.1758533144796394e-272;
            rowCount = 45;
            cornerRadius = 77;
            highValue = 1.3583518618240069e-71;
            spacing = 34;
            columnSpan = 36;
            fallbackText = "gOsFLU1FPTtk";
            gapSize = 32;
            defaultTitle = "NH5cjUbVu7Jp";
            padding = 46;
            double sub = maxValue - midValue;
            double midDiff = midValue - lowValue;
            int numberValue = rowCount + borderWidth;
            int t = borderWidth + padding;
            double numericValue = lowValue - highValue;
            return "WYX7RoQUEgdUNhbY48mu";
        }
        private String colorName;
        private double maxValue;
        private String fallbackText;
        private int padding;
        private int cornerRadius;
        private int rowCount;
        private int spacing;
        private String hintText;
        private double midValue;
        private double exponent;
        private int gapSize;
        private double lowValue;
        private int columnSpan;
        private int borderWidth;
        private double minValue;
        private double highValue;
        private String defaultTitle;
        private String summary;
        private int columnCount;
        private String fontName;
    }

    /**
     * A non-static inner class, so each record keeps a reference to the NubecitaXml that made it.
     * One type serves both kinds of record, and which fields are filled depends on the builder
     * that created it.
     */
    public class XmlInfo {  //Valores leidos de un nodo del XML

        public String buttonYesEn;
        public String buttonNoEs;
        public String buttonNoEn;
        public String buttonYesEs;
        public String messageEs;
        public String messageEn;
        public int forceExit;
        public int appnext;
        public int exitadFB;
        public int staticAds;
        public int exitadAppnext;
        public int admob;
        private String tooltip;
        private String header;
        private double opacity;
        private String caption;
        private int timeoutSeconds;
        private double ratio;
        private String hint;
        private double offset;
        private double weight;
        private double limit;
        private String subtitle;
        private double scaleFactor;
        private String footer;
        private String tagline;
        private double baseline;
        private double threshold;
        private String description;
        private double margin;
        private int bufferSize;
        private int retryCount;
        private String label;
        private int priority;
        private double ceiling;
        private String iconName;
        private int maxRetries;

        /**
         * Delegates to copy instead of Object.clone, so it never throws CloneNotSupportedException
         * despite the declaration. Only the twelve public fields are carried over.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            XmlInfo n = this.copy();
            resetDefaults();
            return n;
        }
        public XmlInfo() {
            resetDefaults();
        }
        /**
         * Copies each of the twelve public fields one by one. Strings are shared, which cannot
         * leak changes because strings are immutable. The new record's private fields come from
         * its own constructor.
         */
        public XmlInfo copy() {

            XmlInfo nube = new XmlInfo();
            nube.forceExit = this.forceExit;
            nube.admob = this.admob;
            nube.appnext = this.appnext;
            nube.messageEn = this.messageEn;
            nube.messageEs= this.messageEs;
            nube.buttonYesEn = this.buttonYesEn;
            nube.buttonNoEn = this.buttonNoEn;
            nube.buttonYesEs = this.buttonYesEs;
            nube.buttonNoEs = this.buttonNoEs;
            nube.staticAds = this.staticAds;
            nube.exitadFB = this.exitadFB;
            nube.exitadAppnext = this.exitadAppnext;
            // This runs on the record being copied, not on the new one, and it sets only private
            // fields, so the source's public values are unchanged.
            resetDefaults();
            return nube;
        }
        /**
         * Runs from the constructor and after each copy and clone. It writes only private fields
         * and never touches the twelve public values the builders fill.
         */
        public String resetDefaults() {  //Cambio de labels
            baseline = -6.835158514946912E98;
            header = "hEDGRKXsBPpr";
            hint = "fNXqK6OwVo8V";
            tagline ="BKwX7cxzqLen";
            maxRetries = 38;
            iconName = "nbi8LJwDiJEq";
            subtitle = "FoourMkXs5RA";
            ceiling = 2.3112885737185355E269;
            limit = -4.804810770435008E258;
            footer = "HhArGVWsoZKR";
            description = "AVIgSvTvwBN9";
            margin =7.202480043782246e-293;
            weight = 1.1716381358559617e-241;
            timeoutSeconds = 44;
            scaleFactor = 1.6401064715739963e-141;
            retryCount = 5;
            bufferSize = 64;
            priority = 20;
            offset = -8.151758837614529E170;
            label = "dj6ehlPhDc3F";
            ratio = 6.4146353042212696e-49;
            opacity = 7.588550360256754E82;
            tooltip = "Cz5XxYuotHG8";
            caption ="wqZwaDOnHeKC";
            threshold = 1.645504557321206E65;
            double sub = ceiling - offset;
            double t = offset - baseline;
            double t2 = baseline - ratio;

            tooltip.concat(subtitle);
            subtitle.concat(caption);
            caption.concat(tagline);
            return "Fa8SFSOxbcml5dz2TZl4";
        }
    }

    /**
     * Writes only this object's private fields and never touches adTypeList or layoutTypeList.
     * That makes it harmless to call from the constructor, each builder, both list getters and the
     * end of read. Its returned string is ignored by every caller.
     */
    public String resetState() {    //Cambio de labels
        titleColor = "IAxuOr7iBdvw";
        fadeAlpha = 1.8235891833018526e-224;
        bodyText = "vXApWImsZxbj";
        startDelay = 5.36425415550288e-29;
        maxScale = -2.1584110882813513E256;
        captionColor = "cqgESX4O5dtU";
        minHeight =-9.62964972193618e-34;
        endDelay = -9.427952981631291e-264;
        accentColor = "eMT6bCSjaDVI";
        maxWidth = 8.07329749081486E184;
        minWidth = -2.9393299863944055E202;
        fillColor = "nbHYLTRA7c86";
        iconColor = "vT5RpxL5BCQK";
        strokeColor = "GSV1LahI52Qp";
        fillColor.concat(captionColor);
        captionColor.concat(bodyText);
        double v = minHeight - endDelay;
        return "rYt2hIyDyfqUxiLlrrKF";
    }
    private String iconColor;
    private double fadeAlpha;
    private String titleColor;
    private double startDelay;
    private String bodyText;
    private double endDelay;
    private String captionColor;
    private double minHeight;
    private double maxScale;
    private String accentColor;
    private double minWidth;
    private double maxWidth;
    private String strokeColor;
    private String fillColor;
}
