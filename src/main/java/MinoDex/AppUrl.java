/*
 * Immutable value holder that bundles six fields: an optional string, an AppsModel, an AppSetting,
 * an optional ManagerModel, an optional push string and a list of strings. Its equals, hashCode
 * and toString all cover every field. The constructor checks the three required references, and
 * hashCode relies on that check.
 */
package MinoDex;

import runtime.NullSafeChecks;

import java.util.List;

public final class AppUrl {
    public final AppSetting appSetting;
    public final AppsModel appsModel;
    public final List<String> myArray;
    public final ManagerModel managerModel;
    public final String push;
    public final String str;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUrl)) {
            return false;
        }
        AppUrl appUrl = (AppUrl) obj;
        // Fields are compared through NullSafeChecks.areEqual, so a null in the same slot of both
        // objects counts as a match.
        return NullSafeChecks.areEqual(this.str, appUrl.str) && NullSafeChecks.areEqual(this.appsModel, appUrl.appsModel) && NullSafeChecks.areEqual(this.appSetting, appUrl.appSetting) && NullSafeChecks.areEqual(this.managerModel, appUrl.managerModel) && NullSafeChecks.areEqual(this.push, appUrl.push) && NullSafeChecks.areEqual(this.myArray, appUrl.myArray);
    }

    @Override
    public final int hashCode() {
        String str = this.str;
        // Folds the fields in the same order equals checks them, multiplying by 31 between steps.
        // A null str, managerModel or push adds 0. appsModel, appSetting and myArray are hashed
        // directly because the constructor runs checkNotNull on them.
        int hashCode = (((((((((str == null ? 0 : str.hashCode()) * 31) + this.appsModel.hashCode()) * 31) + this.appSetting.hashCode()) * 31) + (this.managerModel == null ? 0 : this.managerModel.hashCode())) * 31) + (this.push != null ? this.push.hashCode() : 0)) * 31;
        List<String> list = this.myArray;
        return hashCode + list.hashCode();
    }

    @Override
    public final String toString() {
        return "AppUrl(str=" + this.str + ", appsModel=" + this.appsModel + ", appSetting=" + this.appSetting + ", managerModel=" + this.managerModel + ", push=" + this.push + ", myArray=" + this.myArray + ")";
    }

    public AppUrl(String str, AppsModel appsModel, AppSetting appSetting, ManagerModel managerModel, String str2, List<String> myArray) {
        NullSafeChecks.checkNotNull("appsModel", appsModel);
        NullSafeChecks.checkNotNull("appSetting", appSetting);
        NullSafeChecks.checkNotNull("myArray", myArray);
        this.str = str;
        this.appsModel = appsModel;
        this.appSetting = appSetting;
        this.managerModel = managerModel;
        this.push = str2;
        this.myArray = myArray;
    }
}
