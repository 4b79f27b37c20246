/*
 * Checks how each response parser handles odd server answers. A blank answer makes load return
 * null; a truncated JSON text leaves each parser's result object in place with default fields; an
 * answer whose VALUSJSON lacks the expected list still keeps the Result flag. The local load
 * helper returns the parser itself, so its public result field can be read after loading.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.engine.parser.JsonData;
import com.norralio.accesscontrol.model.MessageItem;
import com.norralio.accesscontrol.model.Session;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.parser.BannerListParser;
import com.norralio.accesscontrol.parser.NoticeListParser;
import com.norralio.accesscontrol.parser.OpenLogListParser;
import com.norralio.accesscontrol.parser.PersonListParser;
import com.norralio.accesscontrol.parser.ResultParser;
import com.norralio.accesscontrol.parser.UserInfoParser;
import com.norralio.accesscontrol.parser.VersionParser;

import org.junit.Test;

public class ParserRulesTest extends AppTestBase {

	/**
	 * A new instance of every parser on each call, so no state carries between checks.
	 */
	private static JsonData[] parsers() {
		return new JsonData[] { new ResultParser(), new UserInfoParser(), new OpenLogListParser(), new PersonListParser(),
				new NoticeListParser(), new VersionParser(), new BannerListParser() };
	}

	@Test
	public void blankAndMalformedAnswersGiveNothingOrEmptyResults() {
		for (JsonData parser : parsers())
			assertNull(parser.getClass().getSimpleName(), parser.load(" "));

		String bad = "{\"Result\":tru";
		// Each parser still creates its result object, so these reads must not throw; the fields
		// hold defaults such as false, 0, null or an empty list.
		assertFalse(((ResultParser) load(new ResultParser(), bad)).result.success);
		assertEquals(0, ((UserInfoParser) load(new UserInfoParser(), bad)).userInfo.uid);
		assertNull(((OpenLogListParser) load(new OpenLogListParser(), bad)).openLogs.groups);
		assertNull(((PersonListParser) load(new PersonListParser(), bad)).persons.members);
		assertNull(((NoticeListParser) load(new NoticeListParser(), bad)).notices.doors);
		assertNull(((VersionParser) load(new VersionParser(), bad)).version.sessionId);
		assertTrue(((BannerListParser) load(new BannerListParser(), bad)).banners.isEmpty());
	}

	/**
	 * Drops load's return value, which the blank check shows may be null, and returns the parser
	 * for field access.
	 */
	private static JsonData load(JsonData parser, String json) {
		parser.load(json);
		return parser;
	}

	@Test
	public void answersWithoutTheirListKeepTheResultAndReadWhatIsThere() {
		// VALUSJSON here is a plain string, not the object or list that the list parsers look for.
		String noList = "{\"Result\":true,\"VALUSJSON\":\"无记录\"}";
		OpenLogListParser logs = (OpenLogListParser) load(new OpenLogListParser(), noList);
		assertTrue(logs.openLogs.success);
		assertNull(logs.openLogs.groups);
		PersonListParser persons = (PersonListParser) load(new PersonListParser(), noList);
		assertTrue(persons.persons.success);
		assertNull(persons.persons.members);
		NoticeListParser notices = (NoticeListParser) load(new NoticeListParser(), noList);
		assertTrue(notices.notices.success);
		assertNull(notices.notices.doors);
		Session version = ((VersionParser) load(new VersionParser(), noList)).version;
		assertTrue(version.success);
		assertNull(version.code);
		// BannerListParser gives an empty list rather than null, even when VALUSJSON is missing
		// altogether.
		assertTrue(((BannerListParser) load(new BannerListParser(), "{\"Result\":true}")).banners.isEmpty());
		// ResultParser takes a string VALUSJSON as its message.
		assertEquals("无记录", ((ResultParser) load(new ResultParser(), noList)).result.message);

		// a new phone: no "values", the answer's number is the uid; an empty "values" keeps the top level
		assertEquals(0, ((UserInfoParser) load(new UserInfoParser(), "{\"Result\":true,\"VALUSJSON\":\"0\"}")).userInfo.uid);
		UserProfile user = ((UserInfoParser) load(new UserInfoParser(), "{\"Result\":true,\"VALUSJSON\":\"7\",\"values\":[]}")).userInfo;
		assertEquals(7, user.uid);
		assertTrue(user.success);

		// a notice without times still lists, its title as sent
		NoticeListParser partial = (NoticeListParser) load(new NoticeListParser(),
				"{\"Result\":true,\"VALUSJSON\":{\"list\":[{\"TITLE\":\"停 水 通知\"}]}}");
		// The doors list is read here as MessageItem entries, hence the cast.
		MessageItem notice = (MessageItem) partial.notices.doors.get(0);
		assertEquals("停 水 通知", notice.title);
		// A missing time reads as an empty string, not null.
		assertEquals("", notice.startTime);
	}
}
