/*
 * Holds one location's settings as a read-only value object: every field is private and exposed
 * only through a getter, and the class has no setters and no explicit constructor, so its own code
 * never changes a field after creation. Fields that are not filled keep the initializers declared
 * here, so showLoginButton and facebookConnect start true, disableIntercom starts false and both
 * order ids start at 1.
 */
package com.Renrivo.android.chayns.api.models;

import android.support.annotation.Nullable;

public class LocationSettings {
    private String facebookId;
    private String radioStream;
    private boolean disableIntercom = false;
    private boolean allowGoogleAnalytics;
    private boolean showLoginButton = true;
    private int beaconTimestamp;
    private GeoPosition position;
    /**
     * Starts at -1 rather than 0, so an unset value stays apart from a real zero distance.
     */
    private int maxCheckInDistance = -1;
    private String checkInNotice;
    private boolean skipAccountCheck;
    private boolean facebookConnect = true;
    /**
     * Boxed so it has a third state: null means no value was set, unlike the primitive booleans
     * around it, which fall back to false.
     */
    @Nullable
    private Boolean acceptTobitCard;
    private String locationPersonId;
    private boolean prePaid;
    private boolean chaynsProLicense;
    private Image titleBrandingImage;
    private Image logoImage;
    private Image splashBrandingImage;
    private Image splashImage;
    private Image titleImage;

    /**
     * Both order ids default to 1, not 0, when no value is supplied.
     */
    private int orderTypeId = 1;
    private int orderModeId = 1;
    private String orderAddressFields;
    private String orderPickupTime;

    public String getFacebookId() {
        return facebookId;
    }

    public boolean isChaynsProLicence() {
        return chaynsProLicense;
    }

    public Image getLogoImage() {
        return logoImage;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public Image getTitleBrandingImage() {
        return titleBrandingImage;
    }

    public Image getSplashBrandingImage() {
        return splashBrandingImage;
    }

    public Image getSplashImage() {
        return splashImage;
    }

    public String getRadioStream() {
        return radioStream;
    }

    public boolean isDisableIntercom() {
        return disableIntercom;
    }

    public boolean isAllowGoogleAnalytics() {
        return allowGoogleAnalytics;
    }

    public boolean isShowLoginButton() {
        return showLoginButton;
    }

    public int getBeaconTimestamp() {
        return beaconTimestamp;
    }

    public GeoPosition getPosition() {
        return position;
    }

    public int getMaxCheckInDistance() {
        return maxCheckInDistance;
    }

    public String getCheckInNotice() {
        return checkInNotice;
    }

    public boolean isSkipAccountCheck() {
        return skipAccountCheck;
    }

    public boolean isFacebookConnect() {
        return facebookConnect;
    }

    /**
     * Returns the boxed field as is, so a caller that unboxes it directly, as in if
     * (s.isAcceptTobitCard()), gets a NullPointerException when it is null.
     */
    @Nullable
    public Boolean isAcceptTobitCard() {
        return acceptTobitCard;
    }

    public String getLocationPersonId() {
        return locationPersonId;
    }

    public boolean isPrePaid() {
        return prePaid;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public int getOrderModeId() {
        return orderModeId;
    }

    public String getOrderAddressFields() {
        return orderAddressFields;
    }

    public String getOrderPickupTime() {
        return orderPickupTime;
    }
}
