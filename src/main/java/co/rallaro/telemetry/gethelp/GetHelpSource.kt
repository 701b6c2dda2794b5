package co.rallaro.telemetry.gethelp

/**
 * Where the user was when they tapped Get Help.
 */
public sealed class GetHelpSource {
    /**
     * Each subtype needs its own string in the private name() mapping.
     */
    public object PassFeed : GetHelpSource()
    public object HealthPass : GetHelpSource()
    public object PassDetail : GetHelpSource()
    public object Profile : GetHelpSource()
    public object Contextual : GetHelpSource()
}
