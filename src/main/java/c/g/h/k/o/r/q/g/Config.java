package c.g.h.k.o.r.q.g;

/**
 * Holds the billing key, merchant id and the two product ids that BaseActivity and IntroActivity
 * read.
 */
public class Config {
    public static final String LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    public static final String PRODUCT_ID_IAP = "iap.gra.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.gra.9.99";
    public static final String MERCHANT_ID = null;

}
