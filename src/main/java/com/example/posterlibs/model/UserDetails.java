/*
 * Holds the user's profile texts shown on posters, plus one visibility flag for each item. No text
 * getter can return null, because every field starts empty and every setter turns null into an
 * empty string. All flags start true, so every item shows until a screen turns it off. The flags
 * have no private backing field: the public field and its accessors are the same storage.
 */
package com.example.posterlibs.model;

/**
 * The user's details laid over a poster, and which of them show. The flags are public fields
 * (showUserName = ...) and also bean properties (isShowUserName), both spellings the screens use.
 */
public class UserDetails {
    /**
     * Starts empty rather than null, matching what the setters store for null.
     */
    private String userName = "";
    private String userPhoneNumber = "";
    private String userEmail = "";
    private String userIcon = "";
    private String userCompanyName = "";
    private String userWebsite = "";
    private String userAddress = "";

    /**
     * Writing this field directly or through setShowUserName changes the same value.
     */
    public boolean showUserName = true;
    public boolean showUserCompanyName = true;
    public boolean showUserPhoneNumber = true;
    public boolean showUserEmail = true;
    public boolean showUserWebsite = true;
    public boolean showUserAddress = true;
    public boolean showUserLogo = true;

    public String getUserName() { return userName; }
    /**
     * Null becomes empty: setUserName(null) followed by getUserName() returns "". Callers can
     * therefore use isEmpty() without a null check.
     */
    public void setUserName(String userName) { this.userName = userName == null ? "" : userName; }
    public String getUserPhoneNumber() { return userPhoneNumber; }
    public void setUserPhoneNumber(String userPhoneNumber) { this.userPhoneNumber = userPhoneNumber == null ? "" : userPhoneNumber; }
    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail == null ? "" : userEmail; }
    public String getUserIcon() { return userIcon; }
    public void setUserIcon(String userIcon) { this.userIcon = userIcon == null ? "" : userIcon; }
    public String getUserCompanyName() { return userCompanyName; }
    public void setUserCompanyName(String userCompanyName) { this.userCompanyName = userCompanyName == null ? "" : userCompanyName; }
    public String getUserWebsite() { return userWebsite; }
    public void setUserWebsite(String userWebsite) { this.userWebsite = userWebsite == null ? "" : userWebsite; }
    public String getUserAddress() { return userAddress; }
    public void setUserAddress(String userAddress) { this.userAddress = userAddress == null ? "" : userAddress; }

    /**
     * Plain getter and setter pairs over the public flags. They add no logic, so field access and
     * accessor calls always agree.
     */
    public boolean isShowUserName() { return showUserName; }
    public void setShowUserName(boolean show) { showUserName = show; }
    public boolean isShowUserCompanyName() { return showUserCompanyName; }
    public void setShowUserCompanyName(boolean show) { showUserCompanyName = show; }
    public boolean isShowUserPhoneNumber() { return showUserPhoneNumber; }
    public void setShowUserPhoneNumber(boolean show) { showUserPhoneNumber = show; }
    public boolean isShowUserEmail() { return showUserEmail; }
    public void setShowUserEmail(boolean show) { showUserEmail = show; }
    public boolean isShowUserWebsite() { return showUserWebsite; }
    public void setShowUserWebsite(boolean show) { showUserWebsite = show; }
    public boolean isShowUserAddress() { return showUserAddress; }
    public void setShowUserAddress(boolean show) { showUserAddress = show; }
    public boolean isShowUserLogo() { return showUserLogo; }
    public void setShowUserLogo(boolean show) { showUserLogo = show; }
}
