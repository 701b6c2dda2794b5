/*
 * Holds three result strings that are sent as a request body; the constructor takes them in
 * negative, positive, vaccination order.
 */
package co.rallaro.sdk.api;

import java.util.List;

public class VaccineTestResult{
    public String vaccination;
    public String positiveTest;
    public String negativeTest;

    public  VaccineTestResult(String negativeTest, String positive, String vaccination, List<String> vaccinationSource) {
        this.negativeTest = negativeTest;
        this.positiveTest = positive;
        this.vaccination = vaccination;
    }
}
