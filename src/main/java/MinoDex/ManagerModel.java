/*
 * Immutable value holder for appsUId, battery, devSettings and advertId, all nullable, with
 * equals, hashCode and toString over the four fields. The no-argument constructor supplies fixed
 * defaults through the four-argument one.
 */
package MinoDex;

import runtime.NullSafeChecks;

public final class ManagerModel {
    public final String advertId;
    public final String appsUId;
    public final Boolean devSettings;
    public final Float battery;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManagerModel)) {
            return false;
        }
        ManagerModel managerModel = (ManagerModel) obj;
        return NullSafeChecks.areEqual(this.appsUId, managerModel.appsUId) && NullSafeChecks.areEqual(this.battery, managerModel.battery) && NullSafeChecks.areEqual(this.devSettings, managerModel.devSettings) && NullSafeChecks.areEqual(this.advertId, managerModel.advertId);
    }

    @Override
    public final int hashCode() {
        String str = this.appsUId;
        // Hashes appsUId, battery, devSettings and advertId in that order with multiplier 31, a
        // null field adding 0. The same order is used by equals, toString and the constructor.
        int hashCode = (((((str == null ? 0 : str.hashCode()) * 31) + (this.battery == null ? 0 : this.battery.hashCode())) * 31) + (this.devSettings == null ? 0 : this.devSettings.hashCode())) * 31;
        return hashCode + (this.advertId == null ? 0 : this.advertId.hashCode());
    }

    @Override
    public final String toString() {
        return "ManagerModel(appsUId=" + this.appsUId + ", battery=" + this.battery + ", devSettings=" + this.devSettings + ", advertId=" + this.advertId + ")";
    }

    public ManagerModel() {
        // Defaults: appsUId is the text "null", battery 100.0, devSettings true and advertId the
        // empty string.
        this("null", Float.valueOf(100.0f), Boolean.TRUE, "");
    }

    public ManagerModel(String appsUId, Float battery, Boolean devSettings, String str) {
        this.appsUId = appsUId;
        this.battery = battery;
        this.devSettings = devSettings;
        this.advertId = str;
    }
}
