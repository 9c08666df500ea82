/*
 * Checks that AddOncreat and Getvent reach the tracker as a screen view and an event, and only
 * when the app started online.
 */
package pinball.flipper.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TrackingTest extends AppTest {

	@Test
	public void addOncreatAndGetvent_sendAScreenViewAndAnEvent() throws Exception {
		start();
		PinballActivity.AddOncreat("Menu");
		PinballActivity.Getvent("Game", "Start", "Level1");
		idle();
		String tracker = "&tid=" + MyApplication.AnalyticsTrackingID;
		// The event hit still carries &cd=Menu, the screen name set by AddOncreat.
		assertEquals(Arrays.asList("hit {&cd=Menu, &t=screenview, " + tracker + "}",
				"hit {&cd=Menu, &ea=Start, &ec=Game, &el=Level1, &t=event, " + tracker + "}"),
				logs("Tracker"));
	}

	@Test
	public void startedOffline_sendsNothing() throws Exception {
		dropNetwork();
		start();
		PinballActivity.AddOncreat("Menu");
		PinballActivity.Getvent("Game", "Start", "Level1");
		idle();
		// Started with no network, the app logs no hit at all.
		assertTrue(logs("Tracker").isEmpty());
	}
}
