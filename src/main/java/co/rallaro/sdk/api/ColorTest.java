package co.rallaro.sdk.api;

/**
 * A test result from the Color lab: when the sample was collected and whether it was positive.
 */
public class ColorTest {
    public String collectedAt;
    public Boolean covidPositive;
}
