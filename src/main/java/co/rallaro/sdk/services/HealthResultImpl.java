package co.rallaro.sdk.services;

import co.rallaro.sdk.api.HealthResult;

/**
 * A health read as HealthReader makes it: the five values of HealthResult plus the reader's
 * answer to the last command (its receipt).
 */
public class HealthResultImpl extends HealthResult {
    public final byte[] receipt;

    public HealthResultImpl(byte[] model, byte[] hw, byte[] fw, byte[] sw, byte[] health, byte[] receipt) {
        super(model, hw, fw, sw, health);
        this.receipt = receipt;
    }
}
