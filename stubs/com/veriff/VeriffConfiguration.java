// Stand-in for the Veriff identity-verification SDK (com.veriff): session configuration.
package com.veriff;

public final class VeriffConfiguration {
    final VeriffBranding branding;

    private VeriffConfiguration(VeriffBranding branding) {
        this.branding = branding;
    }

    public static final class Builder {
        private VeriffBranding branding = new VeriffBranding.Builder().build();

        public Builder branding(VeriffBranding branding) { this.branding = branding; return this; }
        public VeriffConfiguration build() { return new VeriffConfiguration(branding); }
    }
}
