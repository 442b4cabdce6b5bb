/*
 * Labels only: ADS_ values tag banner and native failures, FULL_ADS_ values tag full-screen
 * failures, as each provider reports them.
 */
package ads;

/**
 * The network and slot kind that reported an ad failure.
 */
public enum AdErrorType {
    ADS_ADMOB,
    ADS_FACEBOOK,
    ADS_APPLOVIN,
    ADS_UNITY,
    ADS_VUNGLE,
    ADS_STARTAPP,
    ADS_INHOUSE,
    FULL_ADS_ADMOB,
    FULL_ADS_FACEBOOK,
    FULL_ADS_APPLOVIN,
    FULL_ADS_UNITY,
    FULL_ADS_VUNGLE,
    FULL_ADS_INHOUSE,
    FULL_ADS_STARTAPP
}
