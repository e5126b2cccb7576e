/*
 * Unit tests for the app's data models. They pin the defaults of AppsModel and ManagerModel and
 * show that equals, hashCode and toString follow every field, including the current contents of
 * AppUrl's list. They also check which AppUrl constructor arguments may not be null.
 */
package MinoDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModelsTest {

    @Test
    public void modelsKeepTheirDefaults() {
        AppsModel defaults = new AppsModel();
        assertEquals("", defaults.status);
        // These defaults are the four-letter text null, not a null reference.
        assertEquals("null", defaults.afChanel);
        assertEquals("null", defaults.adset);
        AppsModel masked = new AppsModel("installed", 2);
        assertEquals("installed", masked.status);
        assertEquals("null", masked.afChanel);
        // mediaSource is the exception: under this constructor it stays a null reference.
        assertNull(masked.mediaSource);
        assertEquals(new ManagerModel("null", 100.0f, Boolean.TRUE, ""), new ManagerModel());
    }

    @Test
    public void equalityHashAndTextFollowTheFields() {
        AppsModel empty = new AppsModel(null, null, null, null, null, null, null, null, null);
        // A model whose nine fields are all null hashes to 0.
        assertEquals(0, empty.hashCode());
        // The no-argument constructor and this two-argument form build equal objects with equal
        // hashes.
        assertEquals(new AppsModel(), new AppsModel(null, 511));
        assertEquals(new AppsModel().hashCode(), new AppsModel(null, 511).hashCode());
        // The defaults are not all null, since several fields hold the text null, so they differ
        // from empty.
        assertNotEquals(new AppsModel(), empty);
        assertEquals("ManagerModel(appsUId=null, battery=100.0, devSettings=true, advertId=)", new ManagerModel().toString());

        AppSetting setting = new AppSetting();
        List<String> list = new ArrayList<>(List.of("a"));
        AppUrl url = new AppUrl(null, empty, setting, new ManagerModel(), null, list);
        // same gets a copy of list, so the two AppUrls start with equal contents but different
        // list objects.
        AppUrl same = new AppUrl(null, empty, setting, new ManagerModel(), null, new ArrayList<>(list));
        assertEquals(url, same);
        assertEquals(url.hashCode(), same.hashCode());
        AppUrl noManager = new AppUrl(null, empty, setting, null, null, list);
        // A null managerModel is allowed, and hashing with it does not throw.
        assertEquals(noManager.hashCode(), new AppUrl(null, empty, setting, null, null, list).hashCode());
        // url keeps the list it was given, so adding to list changes url but not same's copy, and
        // the two no longer compare equal.
        list.add("b");
        assertNotEquals(url, same);
        // Fields appear in constructor order, and the list shows its current contents, [a, b].
        assertEquals("AppUrl(str=null, appsModel=" + empty + ", appSetting=" + setting + ", managerModel="
                + new ManagerModel() + ", push=null, myArray=[a, b])", url.toString());
    }

    @Test
    public void appUrlChecksItsRequiredParts() {
        // appsModel is required even when str is given, and the message names the parameter.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> new AppUrl("s", null, new AppSetting(), null, null, List.of()));
        assertEquals("appsModel must not be null", missing.getMessage());
        assertThrows(NullPointerException.class, () -> new AppUrl("s", new AppsModel(), null, null, null, List.of()));
        // The list is required too, while managerModel and push may be null.
        assertThrows(NullPointerException.class, () -> new AppUrl("s", new AppsModel(), new AppSetting(), null, null, null));
    }
}
