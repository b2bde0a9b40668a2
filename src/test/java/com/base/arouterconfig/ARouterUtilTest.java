/*
 * Checks ARouterUtil.resolveClass against the generated route table. Two service paths and two
 * page paths must map to their classes, an unknown path must give null, and the two-argument form
 * must return the given default for an unknown path.
 */
package com.base.arouterconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zallario.pack.server.AppStartTaskService;
import com.zallario.pack.server.InitializeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route table arouter-compiler generates is loaded at the app's start (ShelfApp). */
@RunWith(RobolectricTestRunner.class)
public class ARouterUtilTest {

    @Test
    public void pathsResolveToTheirClassesAndUnknownOnesToNull() throws Exception {
        assertEquals(InitializeService.class, ARouterUtil.resolveClass("/InitializeService/service/InitializeService"));
        assertEquals(AppStartTaskService.class, ARouterUtil.resolveClass("/ServiceAppStartTask/service/ServiceAppStartTask"));
        assertEquals(Class.forName("com.alvania.book.MainActivity"), ARouterUtil.resolveClass("/app/page/MainActivity"));
        assertEquals(Class.forName("com.alvania.book.choose.ChooseActivity"), ARouterUtil.resolveClass("/app/page/ChooseActivity"));
        // NoSuchActivity sits under the known /app/page group, so this covers a missing path
        // inside a group that does exist.
        assertNull(ARouterUtil.resolveClass("/app/page/NoSuchActivity"));
        assertEquals(String.class, ARouterUtil.resolveClass("/nowhere/page/None", String.class));
    }
}
