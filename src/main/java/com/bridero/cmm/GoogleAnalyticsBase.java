/*
 * Base analytics sink. Its screen, step, purchase and account-info calls go to IGAWorks Adbrix as
 * retention, first-time-experience, buy and custom cohort events.
 */
package com.bridero.cmm;

import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.adbrix.interfaces.ADBrixInterface;

public class GoogleAnalyticsBase {
    public void init() {
    }

    protected void gaEventLogin(String loginType, String userId) {
    }

    protected void gaEventLogout() {
    }

    public void gaScreen(String screenName) {
        IgawAdbrix.retention(screenName);
    }

    public void gaStep(String stepName) {
        IgawAdbrix.firstTimeExperience(stepName);
    }

    public void gaEvent(String category, String action, String label, long value) {
    }

    public void gaTiming(String category, String variable, String label, long value) {
    }

    public void gaEcommerce(String tid, String productName, String currencyCode, double price) {
        // Only the product name is forwarded; the transaction id, currency and price are not sent.
        IgawAdbrix.buy(productName);
    }

    public void gaAccountInfo(int level, int vip) {
        // cohort by level bracket of ten
        String levelCohort = "level_" + level / 10 + "0";
        // Integer division picks the bracket: level 37 gives 37/10 = 3 and then level_30, and
        // level 5 gives level_00.
        IgawAdbrix.setCustomCohort(ADBrixInterface.CohortVariable.COHORT_1, levelCohort);

        // cohort by VIP grade
        String vipCohort = "vip_" + vip;
        IgawAdbrix.setCustomCohort(ADBrixInterface.CohortVariable.COHORT_2, vipCohort);
    }

}
