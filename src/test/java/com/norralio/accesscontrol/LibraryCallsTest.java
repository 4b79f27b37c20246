/*
 * Exercises the support libraries the app builds on through small caller-side classes defined
 * here: the parser factory and reflective binder, the MD5 helper, the HTTP wrapper against
 * LoopbackHttp, the tab bar, and the activity stack with its kept classes and home page. Door is a
 * binding model that mixes fields the binder fills with ones it leaves alone. TabPage is a minimal
 * BaseActivity whose tab bar and badge are built in code, and its subclasses give the two tabs and
 * a home page. ActivityStack.keepClasses, mainActivityClass and AppConfig.backPressCount are
 * static, so forgetPages resets them after every test.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.error.TipException;
import com.a.a.hash.Md5Hasher;
import com.a.a.network.ApacheNetworkWrapper;
import com.app.engine.parser.DefaultParserFactory;
import com.app.engine.parser.json.ReflectionBinder;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.VersionRequest;
import com.norralio.accesscontrol.parser.ResultParser;
import com.qualeria.base.AppConfig;
import com.qualeria.base.BaseActivity;
import com.qualeria.tabbar.TabBarHost;
import com.qualeria.tabbar.TabItem;
import com.qualeria.util.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibraryCallsTest extends AppTestBase {

	/** A caller's binding model: String fields, arrays of nested models, and fields it can't fill. */
	public static class Door {
		public String name;
		/**
		 * The array fields start empty, so a key missing from the JSON leaves a zero-length array
		 * rather than null.
		 */
		public Door[] panels = new Door[0];
		/**
		 * Receives the elements when the whole input is a JSON array rather than an object, as the
		 * top-level array parse below shows.
		 */
		public Door[] arrayData = new Door[0];
		/**
		 * A Map-typed field: the test feeds it an object and expects binding to leave it unfilled
		 * without failing.
		 */
		public Map<String, String> extra;
		public List<String> tags = new ArrayList<>();
		public Room[] rooms = new Room[0];

		/**
		 * A non-static inner class, so its instances need an enclosing Door. The test only checks
		 * that rooms gets two slots, not what fills them.
		 */
		public class Room {
			public String name;
		}
	}

	/** A caller's page with a two-tab bar (this page and the other) and a badge. */
	public abstract static class TabPage extends BaseActivity {
		View first, second;
		ImageView badge;

		@Override
		protected int getLayoutId() {
			return R.layout.foot_progress_bar;
		}

		/**
		 * The item's fields are set in an instance initializer of an anonymous subclass. Black
		 * marks a normal tab and white marks the selected one.
		 */
		private TabItem tab(View tabView, Class<?> target) {
			return new TabItem() {
				{
					view = tabView;
					normalBgRes = android.R.color.black;
					selectedBgRes = android.R.color.white;
					targetActivity = target;
				}
			};
		}

		@Override
		protected void initViews() {
			LinearLayout bar = new LinearLayout(this);
			bar.addView(first = new TextView(this));
			bar.addView(second = new TextView(this));
			bar.addView(badge = new ImageView(this));
			// The bar is added on top of the layout's content, so the tabs exist without a layout
			// of their own. The layout width is match-parent (-1) and the height wrap-content
			// (-2).
			addContentView(bar, new LinearLayout.LayoutParams(-1, -2));
			HashMap<Integer, TabItem> tabs = new HashMap<>();
			// Keys 1 and 2 number the tabs, and each item points at the page class that tapping it
			// should start.
			tabs.put(1, tab(first, FirstPage.class));
			tabs.put(2, tab(second, SecondPage.class));
			// The host gives the base activity the tab map and the badge view. The badge is where
			// the count stored under shopcarNum is drawn.
			tabBarHost = new TabBarHost() {
				public ImageView getShopCarNumView() {
					return badge;
				}

				public HashMap getTabs() {
					return tabs;
				}

				public int[] getTabBgResIds() {
					return new int[] { R.drawable.circle_light_small, R.drawable.circle_left_small };
				}
			};
		}

		@Override
		protected void initListeners() {
		}

		@Override
		protected void initState(Bundle savedInstanceState) {
		}
	}

	public static class FirstPage extends TabPage {
	}

	public static class SecondPage extends TabPage {
	}

	public static class HomePage extends TabPage {
		@Override
		protected void initState(Bundle savedInstanceState) {
			// Flagging this page as the main activity is what the back-key test below expects to
			// register HomePage in ActivityStack.mainActivityClass.
			mainActivity = true;
		}
	}

	public static class KeepA extends Activity {
	}

	public static class KeepB extends Activity {
	}

	public static class Plain extends Activity {
	}

	@After
	public void forgetPages() {
		// These are static fields, so a kept class or home page left over from one test would
		// change the stack and back-key behaviour of the next.
		ActivityStack.keepClasses.clear();
		ActivityStack.mainActivityClass = null;
		AppConfig.backPressCount = 0;
	}

	private static int color(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void parserFactoryAndMd5() {
		DefaultParserFactory factory = new DefaultParserFactory();
		ResultParser model = new ResultParser();
		// Parser 100 fills the given ResultParser in place and returns that same object, with the
		// message taken from VALUSJSON. Parser 7 reads the message the same way without a Result
		// key.
		assertSame(model, factory.parserFor(100).parse("{\"Result\":true,\"VALUSJSON\":\"已开门\"}", model));
		assertEquals("已开门", model.result.message);
		assertEquals("门禁", ((ResultParser) factory.parserFor(7).parse("{\"VALUSJSON\":\"门禁\"}", new ResultParser())).result.message);

		StringBuilder names = new StringBuilder();
		DefaultHandler handler = new DefaultHandler() {
			@Override
			public void startElement(String uri, String local, String qName, Attributes attributes) {
				// Appends each element name followed by its id attribute, if any, so the string
				// shows both the element order and the attributes.
				names.append(qName).append(attributes.getValue("id") == null ? "" : attributes.getValue("id")).append(' ');
			}
		};
		// Parser 101 feeds the XML to the SAX handler passed as the target and returns that
		// handler.
		assertSame(handler, factory.parserFor(101).parse("<doors><door id=\"1\"/><door id=\"2\"/></doors>", handler));
		assertEquals("doors door1 door2 ", names.toString());

		// Parser 102 binds by field name. Each object in a matching array becomes a new Door.
		Door door = (Door) factory.parserFor(102).parse(
				"{\"name\":\"东门\",\"panels\":[{\"name\":\"A\"},{\"name\":\"B\"}]}", new Door());
		assertEquals("东门", door.name);
		assertEquals(2, door.panels.length);
		assertEquals("B", door.panels[1].name);
		// When the input is a top-level array, its elements land in arrayData.
		assertEquals("B", ((Door) factory.parserFor(102).parse("[{\"name\":\"A\"},{\"name\":\"B\"}]", new Door())).arrayData[1].name);
		// an interface, a list and inner-class elements are left unfilled, the rest binds
		door = (Door) factory.parserFor(102).parse(
				"{\"name\":\"北门\",\"extra\":{\"a\":\"1\"},\"tags\":[\"a\"],\"rooms\":[{\"name\":\"A\"},{\"name\":\"B\"}]}", new Door());
		assertEquals("北门", door.name);
		assertEquals(2, door.rooms.length);
		// Binding a non-JSON value such as an Integer fails with a TipException whose message
		// begins with the value's class name.
		assertTrue(assertThrows(TipException.class, () -> new ReflectionBinder().bind(new Door(), 7)).getMessage().startsWith("java.lang.Integer"));

		// The expected value is the standard lower-case hex MD5 digest of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new Md5Hasher().md5("abc"));
	}

	@Test
	public void networkWrapperGetsAndPostsPlainAndGzip() throws Exception {
		Activity page = Robolectric.buildActivity(Plain.class).create().get();
		VersionRequest handler = new VersionRequest(RequestParams.getInstance(), page, "{}");
		HashMap<String, String> params = new HashMap<>();
		params.put("json", "x");
		// /zip replies gzip-compressed and /plain uncompressed. Both echo the request, so each
		// assertion shows exactly what the wrapper sent.
		try (LoopbackHttp http = new LoopbackHttp().answer("/zip", null, true).answer("/plain", null, false)) {
			// Mode 1 sends a GET with the params in the query and an empty body, hence the double
			// space. The wrapper must unzip the gzip reply into readable text.
			assertEquals("GET json=x  android gzip, deflate", new ApacheNetworkWrapper(1, page, handler).request(http.url("/zip"), params));
			// Mode 2 POSTs the params form-encoded in the body, so the query reads as null.
			assertEquals("POST null json=x android gzip, deflate", new ApacheNetworkWrapper(2, page, handler).request(http.url("/plain"), params));
			params.put("json", "门 1&2");
			// Query values are URL-encoded as UTF-8: the Chinese character becomes three percent
			// bytes, the space becomes +, and & becomes %26.
			assertEquals("GET json=%E9%97%A8+1%262  android gzip, deflate", new ApacheNetworkWrapper(1, page, handler).request(http.url("/plain"), params));
		}
	}

	@Test
	public void tabBarHighlightsSwitchesAndDrawsTheBadge() {
		// Storing a count of 5 before the page starts makes the badge visible with a drawn bitmap.
		driver.app.getSharedPreferences("shopcarNumTable", Context.MODE_PRIVATE).edit().putInt("shopcarNum", 5).commit();
		FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
		// The current page's tab is drawn in the selected colour (white) and the other tab in the
		// normal colour (black).
		assertEquals(0xffffffff, color(page.first));
		assertEquals(0xff000000, color(page.second));
		assertEquals(View.VISIBLE, page.badge.getVisibility());
		assertTrue(page.badge.getDrawable() instanceof BitmapDrawable);

		driver.app.getSharedPreferences("shopcarNumTable", Context.MODE_PRIVATE).edit().putInt("shopcarNum", 0).commit();
		// updateShopCarNum rereads the stored count, and a count of zero hides the badge.
		page.updateShopCarNum();
		assertEquals(View.GONE, page.badge.getVisibility());

		page.second.performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(SecondPage.class.getName(), next.getComponent().getClassName());
		assertEquals(0xffffffff, color(page.second));
		// Tapping the other tab starts its page, marks that tab selected and finishes the current
		// page.
		assertTrue(page.isFinishing());
	}

	@Test
	public void homePageAsksForASecondBackPressAndKeptPagesReturnHome() {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		// Setting up HomePage is enough to register its class as the stack's home page.
		assertSame(HomePage.class, ActivityStack.mainActivityClass);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppConfig.backPressCount);
		// The first back press only shows the press-again toast and counts it; the home page stays
		// open.
		assertFalse(home.isFinishing());

		// back on a kept (tab) page brings the home page back
		FirstPage first = Robolectric.buildActivity(FirstPage.class).setup().get();
		// Back on a tab page that isn't the home page must start the registered HomePage.
		first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(HomePage.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void keptPageClearsPagesBelowAndDropsItsOlderCopy() throws Exception {
		ActivityStack stack = new ActivityStack();
		stack.addKeepClass(KeepA.class);
		stack.addKeepClass(KeepB.class);
		Activity a = Robolectric.buildActivity(KeepA.class).create().get();
		Activity plain = Robolectric.buildActivity(Plain.class).create().get();
		Activity b = Robolectric.buildActivity(KeepB.class).create().get();
		Activity a2 = Robolectric.buildActivity(KeepA.class).create().get();
		Activity b2 = Robolectric.buildActivity(KeepB.class).create().get();
		for (Activity each : new Activity[] { a, plain, b, a2, b2 })
			stack.pushActivity(each);
		// Traced outcome: plain is finished and removed, b leaves the list without being finished,
		// and both KeepA copies stay.
		assertTrue(plain.isFinishing());
		assertFalse(b.isFinishing());
		// The activities field is private, so it is read by reflection to check the order.
		Field list = ActivityStack.class.getDeclaredField("activities");
		list.setAccessible(true);
		assertEquals(Arrays.asList(a, a2, b2), list.get(stack));

		// only a kept page on top brings the home page back
		ActivityStack.mainActivityClass = Plain.class;
		// With a kept page on top, launchMainActivity starts the registered home class from the
		// given activity.
		stack.launchMainActivity(a);
		assertEquals(Plain.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Activity plain2 = Robolectric.buildActivity(Plain.class).create().get();
		stack.pushActivity(plain2);
		stack.launchMainActivity(a);
		// Once a plain page is on top, nothing is started and the list only gains the pushed page.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(Arrays.asList(a, a2, b2, plain2), (List<?>) list.get(stack));
	}
}
