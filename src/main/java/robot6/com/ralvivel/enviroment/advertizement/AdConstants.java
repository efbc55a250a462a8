package robot6.com.ralvivel.enviroment.advertizement;

public class AdConstants {
    /**
     * Constants are grouped in nested classes; this one holds the signing key.
     */
    public static class AdUnitIds {
        /** The app's key at the ad network; blank. */
        public static final String signingKey = "";
    }
}
