package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miretia.hotaistore.MainActivity;

import n3.ServiceLocator;

import dralerio.register.DraleRioManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pushserver.PushServerStub;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    PushServerStub server;

    @Before
    public void setUp() throws Exception {
        DraleRioManager.instance = null;
        ServiceLocator.instance = null;
        server = new PushServerStub(47180);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void appStartsWithManagerReceiversAndChannels() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.pushManager);
        assertSame(activity.engine, m1.a_2.registeredEngine);
        assertEquals(3, activity.engine.c.q.handlers.size());
        assertEquals(5, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
        assertEquals("HOTAISTORE", activity.getString(2131689501));
        assertEquals("http://127.0.0.1:47180", ServiceLocator.getInstance(activity).getString("string/hipushcoresdk_app_server_url"));
    }
}
