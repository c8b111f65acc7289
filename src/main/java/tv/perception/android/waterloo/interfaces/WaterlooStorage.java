package tv.perception.android.waterloo.interfaces;

/**
 * The page's storage bridge ("AndroidStorage"). The page only checks that it is there; it
 * exposes no calls.
 */
public class WaterlooStorage {
}
