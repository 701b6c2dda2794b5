package co.rallaro.sdk.api;

/**
 * How a photo is to be shown.
 */
public class PhotoFlags {
    public boolean applyFilter;
}
