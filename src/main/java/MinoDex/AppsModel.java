/*
 * Immutable value holder for nine optional strings, with equals, hashCode and toString over every
 * field in one fixed order. Both convenience constructors fill the fields by bit mask and hand off
 * to the nine-argument constructor, which stores its arguments as given.
 */
package MinoDex;

import runtime.NullSafeChecks;

public final class AppsModel {
    public final String adId;
    public final String adset;
    public final String adsetId;
    public final String afAd;
    public final String afChanel;
    public final String campaign;
    public final String campaignId;
    public final String mediaSource;
    public final String status;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppsModel)) {
            return false;
        }
        AppsModel appsModel = (AppsModel) obj;
        // Each field is compared with NullSafeChecks.areEqual, so null matches null; the order of
        // checks is the order hashCode uses.
        return NullSafeChecks.areEqual(this.status, appsModel.status) && NullSafeChecks.areEqual(this.afChanel, appsModel.afChanel) && NullSafeChecks.areEqual(this.mediaSource, appsModel.mediaSource) && NullSafeChecks.areEqual(this.campaign, appsModel.campaign) && NullSafeChecks.areEqual(this.afAd, appsModel.afAd) && NullSafeChecks.areEqual(this.campaignId, appsModel.campaignId) && NullSafeChecks.areEqual(this.adsetId, appsModel.adsetId) && NullSafeChecks.areEqual(this.adId, appsModel.adId) && NullSafeChecks.areEqual(this.adset, appsModel.adset);
    }

    @Override
    public final int hashCode() {
        String str = this.status;
        String str2 = this.afChanel;
        String str3 = this.mediaSource;
        String str4 = this.campaign;
        String str5 = this.afAd;
        String str6 = this.campaignId;
        String str7 = this.adsetId;
        String str8 = this.adId;
        String str9 = this.adset;
        // Polynomial hash with multiplier 31 over the nine fields in the order equals uses. A null
        // field adds 0, so an object whose fields are all null hashes to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        hashCode = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        hashCode = (hashCode + (str3 == null ? 0 : str3.hashCode())) * 31;
        hashCode = (hashCode + (str4 == null ? 0 : str4.hashCode())) * 31;
        hashCode = (hashCode + (str5 == null ? 0 : str5.hashCode())) * 31;
        hashCode = (hashCode + (str6 == null ? 0 : str6.hashCode())) * 31;
        hashCode = (hashCode + (str7 == null ? 0 : str7.hashCode())) * 31;
        hashCode = (hashCode + (str8 == null ? 0 : str8.hashCode())) * 31;
        return hashCode + (str9 != null ? str9.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AppsModel(status=" + this.status + ", afChanel=" + this.afChanel + ", mediaSource=" + this.mediaSource + ", campaign=" + this.campaign + ", afAd=" + this.afAd + ", campaignId=" + this.campaignId + ", adsetId=" + this.adsetId + ", adId=" + this.adId + ", adset=" + this.adset + ")";
    }

    // Each set bit of the mask replaces the matching field with its default value.
    public AppsModel(String status, int defaultsMask) {
        // Bit 1 chooses status: the empty string when set, the argument when clear. Bits 2 through
        // 256 set the other eight fields, in constructor order, to the text "null" when set and to
        // a null reference when clear. For example, mask 3 gives status "", afChanel "null" and
        // the remaining seven fields null.
        this((defaultsMask & 1) != 0 ? "" : status, (defaultsMask & 2) != 0 ? "null" : null, (defaultsMask & 4) != 0 ? "null" : null, (defaultsMask & 8) != 0 ? "null" : null, (defaultsMask & 16) != 0 ? "null" : null, (defaultsMask & 32) != 0 ? "null" : null, (defaultsMask & 64) != 0 ? "null" : null, (defaultsMask & 128) != 0 ? "null" : null, (defaultsMask & 256) != 0 ? "null" : null);
    }

    public AppsModel() {
        // Mask 511 sets all nine low bits, so status becomes "" and the other eight fields the
        // text "null"; the null status argument is never used.
        this(null, 511);
    }

    /**
     * Parameters run status, afChanel, mediaSource, campaign, afAd, campaignId, adsetId, adId,
     * adset, the same order equals and hashCode use.
     */
    public AppsModel(String status, String str, String str2, String campaign, String afAd, String str3, String str4, String adId, String str5) {
        this.status = status;
        this.afChanel = str;
        this.mediaSource = str2;
        this.campaign = campaign;
        this.afAd = afAd;
        this.campaignId = str3;
        this.adsetId = str4;
        this.adId = adId;
        this.adset = str5;
    }
}
