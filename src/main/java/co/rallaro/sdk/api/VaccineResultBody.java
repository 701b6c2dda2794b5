package co.rallaro.sdk.api;

/**
 * Base of the vaccination document bodies sent to the health API.
 */
public class VaccineResultBody {
}
