/*
 * FeedServer: a stand-in for the app's feed servers (http://feeds.example/ and the other .example
 * hosts: news.example, api.example, news-service.example, rss-service.example, news-feed.example),
 * which can't be had here. Plain JDK 17 (com.sun.net.httpserver), one source file, no build.
 *
 * Run (from the project root):  java stubs/server/FeedServer.java PORT [DATA_DIR]
 *   PORT 0 picks a free port. The first line printed is "FeedServer listening on 127.0.0.1:<port>";
 *   then one line per request. DATA_DIR defaults to data/ beside this file (feeds.xml, the data
 *   set; dailymotion.xml and vk.xml, the rule files). It stops when its process is killed.
 * The app reaches it as an HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT makes
 * HttpURLConnection send "GET http://feeds.example/Path?..." here. Requests are routed by the path
 * only (any host; relative paths too; endpoint names case-insensitive). Every answer is computed
 * from the request's parameters and the data set. XML answers are UTF-8, a root <ArrayOf{Item}>
 * (present even with no items) holding the items, every item with every child the app reads.
 *
 * Endpoints (item tag; parameters). Article lists page by DateModify, newest first, PAGE (10) a
 * page: no date = newest page; OldDate=X = the next page older than X; NewDate=X = up to a page of
 * the items just newer than X.
 *   TinNhanhEx.txt                          the server's app version (plain text, no newline)
 *   dailymotion.xml, vk.xml                 video-page rules (<Replace>/<Peek> children of the root)
 *   RequestCategoryIndexv3.ashx             Category: home categories
 *   RequestCategoryIndexSource.ashx         CategorySource; CategoryIndexID
 *   RequestPaperv3.ashx                     Paper
 *   RequestCategoryv3.ashx                  Category; PaperID (the paper's categories)
 *   RequestArticleIndexv3.ashx              Article; CategoryIndexID, CategoryID=id,id.. (filter), OldDate/NewDate
 *   RequestArticlev3.ashx                   Article; CategoryID, OldDate/NewDate
 *   RequestSearchFeed.ashx                  Article; Pattern (title or summary, case ignored), OldDate/NewDate
 *   RequestPinnedGroup.ashx                 PinnedGroup
 *   RequestTopArticleInPinnedGroup.ashx     ArticleInPinnedGroup; PinnedGroupID, UiTemplateID (4/3/2/1 items)
 *   RequestArticleInPinnedGroup.ashx        Article; PinnedGroupID, OldDate/NewDate
 *   RequestImageForArticlev3.ashx           ImageUrl; UUID (an article's or movie's slide images)
 *   RequestAnouncementv3.ashx               Anouncement; PubDate (only newer ones)
 *   RequestAdsUnit.ashx                     AdsUnit
 *   RequestAdsClip.ashx                     AdsClip
 *   RequestMovieTrailer.ashx                video/mp4; UUID, Quality, Ext
 *   RequestTopFootballSchedule.ashx         MatchSchedule: the next 4 popular fixtures
 *   LiveFootball/RequestFootballSchedule.ashx                 MatchSchedule; cursor DaySchedule, CompetitionID, HomeTeamName, AwayTeamName
 *   LiveFootball/RequestFootballScheduleForTeam.ashx          MatchSchedule; TeamName (+ cursor)
 *   LiveFootball/RequestFootballScheduleForCompetition.ashx   MatchSchedule; CompetitionID (+ cursor)
 *   RequestTopFootballClip.ashx             Item: the 3 latest highlights
 *   LiveFootball/GetAllLatestHighLights.ashx, GetLatestHighLightsPopularTeam.ashx,
 *     GetLatestHighLightsPopularCompetition.ashx, Request24hClip.ashx (the hqDays days up to the latest match)
 *                                           Item; MatchRel = the next page after that match
 *   LiveFootball/RequestMatchForTeam.ashx   Item; TeamID        .../RequestMatchForCompetition.ashx  Item; CompetitionID
 *   LiveFootball/RequestTeam.ashx           Item; QueryKey (name contains)   .../RequestCompetition.ashx  likewise
 *   RequestTodayLotteryv3.ashx              Item; LotteryDate=ddMMyyyy (default today)
 *   RequestMovieCityv3.ashx                 City
 *   RequestMovieForCityv3.ashx              Movie; CityID, TheaterServerValue (only that theater's movies)
 *   RequestTheaterForCityv3.ashx            Theater; CityID
 *   RequestTheaterPlayMoviev3.ashx          Theater; CityID, ServerValue (movie)
 *   RequestScheduleForMoviev3.ashx          Item (one a day: DateSchedule, TimeSchedule..); TheaterServerValue, MovieServerValue
 *   RequestTVChannelv3.ashx                 TVChannel
 *   RequestTVScheduleForChannelv3.ashx      TVSchedule; TVChannelID (default the first channel): today's programmes
 * Pages: /article/<id>.html (Link), /origin/<id>.html (OriginUrl), /lottery/<code>/<ddMMyyyy>.html,
 *   /ads/<unit>-<n>.html, /video/<id> (a dailymotion.com page), /video_ext.php?id=<id> (a vk.com
 *   page), any *.mp4 (a few bytes of video/mp4), any /img/... path (a solid-colour PNG).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FeedServer {

	static final String FEEDS = "http://feeds.example";
	static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	static final DateTimeFormatter CURSOR = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	static final DateTimeFormatter REL = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
	static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	static final DateTimeFormatter DMY_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
	static final DateTimeFormatter LOTTERY = DateTimeFormatter.ofPattern("ddMMuuuu").withResolverStyle(ResolverStyle.STRICT);
	static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

	record Named(int id, String name, int version) {}
	record Paper(int id, String name, String host) {}
	record Source(int id, Paper paper, int index, String name, List<String[]> heads) {}
	record Article(int id, Source src, int k, LocalDateTime time, String title, String summary) {
		String modify() { return time.format(CURSOR); }
		String uuid() { return String.format("00000000-0000-4000-8000-%012d", id); }
		int images() { return k % 4; }
	}
	record Group(String id, String templateId, int template, String title, String subtitle, Set<Integer> sources) {}
	record Announcement(String id, String pubDate, String action, String uri, String verb, String title,
			String detail, String extrasTitle, String extrasDetail) {}
	record Team(int id, String name, boolean popular) {}
	record Competition(int id, String name, boolean popular, List<Team> teams) {
		List<Team[]> pairs() { // double round robin: every ordered pair once
			List<Team[]> l = new ArrayList<>();
			for (int i = 0; i < teams.size(); i++)
				for (int j = i + 1; j < teams.size(); j++)
					l.add(new Team[] { teams.get(i), teams.get(j) });
			for (int i = 0, n = l.size(); i < n; i++)
				l.add(new Team[] { l.get(i)[1], l.get(i)[0] });
			return l;
		}
	}
	record Match(int id, Competition comp, Team home, Team away, LocalDateTime date, String round, String score) {
		String rel() { return date.format(REL) + String.format("%03d", id); }
	}
	record Fixture(LocalDate day, LocalTime start, Competition comp, Team home, Team away) {
		boolean popular() { return comp.popular || home.popular || away.popular; }
	}
	record Province(String code, String name, Set<Integer> days) {}
	record Movie(String sv, String uuid, String name, String actor, String category, String director,
			String production, int images, String description) {}
	record Theater(String sv, String uuid, int city, String name, String address, String phone,
			List<String> times, List<String> movies) {}
	record Show(String time, String name, String description) {}
	record Channel(int id, String name, List<Show> shows) {}
	record AdsUnit(String id, String title, String website, String phone, String address, int images) {}
	record Resp(int code, String type, byte[] body) {}

	static File dataDir;
	static String appVersion, adsClipId;
	static int pageSize, hqDays, scheduleDays;
	static LocalDate lotteryFrom;
	static final List<Named> indexes = new ArrayList<>(), cities = new ArrayList<>();
	static final List<Paper> papers = new ArrayList<>();
	static final List<Source> sources = new ArrayList<>();
	static final List<Article> articles = new ArrayList<>(); // newest first
	static final Map<Integer, Article> articleById = new HashMap<>();
	static final List<Group> groups = new ArrayList<>();
	static final List<Announcement> announcements = new ArrayList<>(); // newest first
	static final List<Team> teams = new ArrayList<>();
	static final List<Competition> competitions = new ArrayList<>();
	static final List<Match> matches = new ArrayList<>(); // newest first
	static final List<Province> provinces = new ArrayList<>();
	static final List<Movie> movies = new ArrayList<>();
	static final List<Theater> theaters = new ArrayList<>();
	static final List<Channel> channels = new ArrayList<>();
	static final List<AdsUnit> adsUnits = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : "8080");
		dataDir = args.length > 1 ? new File(args[1])
				: new File(new File(FeedServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile(), "data");
		load(new File(dataDir, "feeds.xml"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		server.createContext("/", FeedServer::handle);
		server.setExecutor(Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "feed-server");
			t.setDaemon(true);
			return t;
		}));
		Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
		server.start();
		System.out.println("FeedServer listening on 127.0.0.1:" + server.getAddress().getPort());
	}

	// ------------------------------------------------------------------ data set

	static List<Element> kids(Element parent, String tag) {
		List<Element> l = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element e && e.getTagName().equals(tag))
				l.add(e);
		return l;
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return Integer.MIN_VALUE;
		}
	}

	static List<String> csv(String s) {
		return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
	}

	static void load(File file) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		appVersion = root.getAttribute("appVersion");
		adsClipId = root.getAttribute("adsClipID");
		pageSize = num(root.getAttribute("pageSize"));
		hqDays = num(root.getAttribute("hqDays"));
		scheduleDays = num(root.getAttribute("scheduleDays"));
		lotteryFrom = LocalDate.parse(root.getAttribute("lotteryFrom"));
		for (Element e : kids(root, "CategoryIndex"))
			indexes.add(new Named(num(e.getAttribute("id")), e.getAttribute("name"), num(e.getAttribute("version"))));
		for (Element p : kids(root, "Paper")) {
			Paper paper = new Paper(num(p.getAttribute("id")), p.getAttribute("name"), p.getAttribute("host"));
			papers.add(paper);
			for (Element s : kids(p, "Source"))
				sources.add(new Source(num(s.getAttribute("id")), paper, num(s.getAttribute("index")), s.getAttribute("name"),
						kids(s, "H").stream().map(h -> new String[] { h.getAttribute("t"), h.getAttribute("s") }).toList()));
		}
		// Article k (1..N) of every source; the k-th articles of all sources are interleaved in time.
		int per = num(root.getAttribute("articlesPerSource")), step = num(root.getAttribute("articleStepMinutes"));
		LocalDateTime base = LocalDateTime.parse(root.getAttribute("articleBase"));
		for (int k = 1, n = 0; k <= per; k++)
			for (Source s : sources) {
				String[] h = s.heads.get((k - 1) % s.heads.size());
				int round = (k - 1) / s.heads.size() + 1;
				Article a = new Article(s.id * 100 + k, s, k, base.minusMinutes((long) n++ * step),
						round > 1 ? h[0] + " (" + round + ")" : h[0], h[1]);
				articles.add(a);
				articleById.put(a.id, a);
			}
		for (Element e : kids(root, "PinnedGroup"))
			groups.add(new Group(e.getAttribute("id"), e.getAttribute("templateId"), num(e.getAttribute("template")),
					e.getAttribute("title"), e.getAttribute("subtitle"),
					csv(e.getAttribute("sources")).stream().map(FeedServer::num).collect(Collectors.toSet())));
		for (Element e : kids(root, "Announcement"))
			announcements.add(new Announcement(e.getAttribute("id"), e.getAttribute("pubDate"), e.getAttribute("action"),
					e.getAttribute("uri"), e.getAttribute("verb"), e.getAttribute("title"), e.getTextContent().trim(),
					e.getAttribute("extrasTitle"), e.getAttribute("extrasDetail")));
		announcements.sort(Comparator.comparing(Announcement::pubDate).reversed());
		for (Element e : kids(root, "Team"))
			teams.add(new Team(num(e.getAttribute("id")), e.getAttribute("name"), Boolean.parseBoolean(e.getAttribute("popular"))));
		for (Element e : kids(root, "Competition"))
			competitions.add(new Competition(num(e.getAttribute("id")), e.getAttribute("name"),
					Boolean.parseBoolean(e.getAttribute("popular")),
					csv(e.getAttribute("teams")).stream().map(id -> team(num(id))).toList()));
		// Past matches with highlights: the j-th pairing of every competition, one every few hours back.
		LocalDateTime hlBase = LocalDateTime.parse(root.getAttribute("highlightBase"));
		int hlStep = num(root.getAttribute("highlightStepHours"));
		int most = competitions.stream().mapToInt(c -> c.pairs().size()).max().orElse(0);
		for (int j = 0, n = 0; j < most; j++)
			for (Competition c : competitions) {
				List<Team[]> pairs = c.pairs();
				if (j >= pairs.size())
					continue;
				n++;
				matches.add(new Match(n, c, pairs.get(j)[0], pairs.get(j)[1], hlBase.minusHours((long) (n - 1) * hlStep),
						"Vòng " + (j / 2 + 1), (n * 7 % 4) + " - " + (n * 5 % 3)));
			}
		for (Element e : kids(root, "Province"))
			provinces.add(new Province(e.getAttribute("code"), e.getAttribute("name"),
					csv(e.getAttribute("days")).stream().map(FeedServer::num).collect(Collectors.toSet())));
		for (Element e : kids(root, "City"))
			cities.add(new Named(num(e.getAttribute("id")), e.getAttribute("name"), 0));
		for (Element e : kids(root, "Movie"))
			movies.add(new Movie(e.getAttribute("sv"), e.getAttribute("uuid"), e.getAttribute("name"), e.getAttribute("actor"),
					e.getAttribute("category"), e.getAttribute("director"), e.getAttribute("production"),
					num(e.getAttribute("images")), e.getTextContent().trim()));
		for (Element e : kids(root, "Theater"))
			theaters.add(new Theater(e.getAttribute("sv"), e.getAttribute("uuid"), num(e.getAttribute("city")), e.getAttribute("name"),
					e.getAttribute("address"), e.getAttribute("phone"), csv(e.getAttribute("times")), csv(e.getAttribute("movies"))));
		for (Element e : kids(root, "Channel"))
			channels.add(new Channel(num(e.getAttribute("id")), e.getAttribute("name"), kids(e, "Show").stream()
					.map(s -> new Show(s.getAttribute("time"), s.getAttribute("name"), s.getTextContent().trim())).toList()));
		for (Element e : kids(root, "AdsUnit"))
			adsUnits.add(new AdsUnit(e.getAttribute("id"), e.getAttribute("title"), e.getAttribute("website"),
					e.getAttribute("phone"), e.getAttribute("address"), num(e.getAttribute("images"))));
	}

	static Team team(int id) {
		return teams.stream().filter(t -> t.id == id).findFirst().orElseThrow();
	}

	/** Upcoming fixtures from today: on day d every competition plays its d-th pairing. */
	static List<Fixture> fixtures() {
		List<Fixture> l = new ArrayList<>();
		LocalDate today = LocalDate.now();
		for (int d = 0; d < scheduleDays; d++)
			for (int ci = 0; ci < competitions.size(); ci++) {
				Competition c = competitions.get(ci);
				List<Team[]> pairs = c.pairs();
				if (pairs.isEmpty())
					continue;
				Team[] p = pairs.get(d % pairs.size());
				l.add(new Fixture(today.plusDays(d), LocalTime.of((17 + 2 * ci) % 24, d % 2 == 0 ? 0 : 30), c, p[0], p[1]));
			}
		l.sort(FIXTURE_ORDER);
		return l;
	}

	static final Comparator<Fixture> FIXTURE_ORDER = Comparator.comparing((Fixture f) -> f.day)
			.thenComparingInt(f -> f.comp.id).thenComparing(f -> f.home.name).thenComparing(f -> f.away.name);

	// ------------------------------------------------------------------ HTTP

	static void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		Resp r;
		try {
			r = route(uri.getPath() == null ? "/" : uri.getPath(), query(uri.getRawQuery()));
		} catch (Exception e) {
			e.printStackTrace();
			r = new Resp(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		if (r == null)
			r = new Resp(404, "text/plain; charset=utf-8", ("not found: " + uri.getPath()).getBytes(StandardCharsets.UTF_8));
		System.out.println(ex.getRequestMethod() + " " + uri + " -> " + r.code + " " + r.body.length);
		ex.getResponseHeaders().set("Content-Type", r.type);
		boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
		ex.sendResponseHeaders(r.code, head || r.body.length == 0 ? -1 : r.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (!head)
				out.write(r.body);
		}
	}

	/** Parameters by name (case ignored); form decoding, so '+' is a space. */
	static Map<String, String> query(String raw) {
		Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		if (raw != null)
			for (String p : raw.split("&")) {
				if (p.isEmpty())
					continue;
				int i = p.indexOf('=');
				m.putIfAbsent(dec(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : dec(p.substring(i + 1)));
			}
		return m;
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static Resp route(String path, Map<String, String> q) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
		if (path.startsWith("/img/"))
			return new Resp(200, "image/png", png(path));
		if (name.endsWith(".mp4") || name.equals("requestmovietrailer.ashx"))
			return new Resp(200, "video/mp4", MP4);
		if (path.startsWith("/article/") || path.startsWith("/origin/")) {
			Article a = articleById.get(num(name.replace(".html", "")));
			return a == null ? null : html(articlePage(a, path.startsWith("/origin/")));
		}
		if (path.startsWith("/lottery/"))
			return lotteryPage(path.split("/"));
		if (path.startsWith("/ads/"))
			return html(page("Quảng cáo", "<h1>" + esc(name.replace(".html", "")) + "</h1><p>Trang giới thiệu của nhà quảng cáo.</p>"));
		if (path.startsWith("/video/"))
			return html(dailymotionPage(name));
		if (name.equals("video_ext.php"))
			return html(vkPage(q.getOrDefault("id", "")));
		switch (name) {
			case "tinnhanhex.txt":
				return new Resp(200, "text/plain; charset=utf-8", appVersion.getBytes(StandardCharsets.UTF_8));
			case "dailymotion.xml":
			case "vk.xml":
				return new Resp(200, "text/xml; charset=utf-8", Files.readAllBytes(new File(dataDir, name).toPath()));
			default:
				return api(name, q);
		}
	}

	// ------------------------------------------------------------------ XML endpoints

	static Resp api(String name, Map<String, String> q) {
		StringBuilder sb = new StringBuilder();
		String tag;
		switch (name) {
			case "requestcategoryindexv3.ashx" -> {
				tag = "Category";
				for (Named c : indexes)
					item(sb, tag, "CategoryID", c.id, "CategoryName", c.name, "Version", c.version);
			}
			case "requestcategoryindexsource.ashx" -> {
				tag = "CategorySource";
				int index = num(q.getOrDefault("CategoryIndexID", ""));
				for (Source s : sources)
					if (s.index == index)
						item(sb, tag, "CategoryID", s.id, "CategoryName", s.name, "PaperName", s.paper.name, "IsActive", true);
			}
			case "requestpaperv3.ashx" -> {
				tag = "Paper";
				for (Paper p : papers)
					item(sb, tag, "PaperID", p.id, "PaperName", p.name, "ImageUrl", FEEDS + "/img/logo/paper-" + p.id + ".png");
			}
			case "requestcategoryv3.ashx" -> {
				tag = "Category";
				int paper = num(q.getOrDefault("PaperID", ""));
				for (Source s : sources)
					if (s.paper.id == paper)
						item(sb, tag, "CategoryID", s.id, "CategoryName", s.name, "Version", 1);
			}
			case "requestarticleindexv3.ashx" -> {
				tag = "Article";
				int index = num(q.getOrDefault("CategoryIndexID", ""));
				Set<Integer> only = q.containsKey("CategoryID")
						? csv(q.get("CategoryID")).stream().map(FeedServer::num).collect(Collectors.toSet()) : null;
				articles(sb, tag, a -> a.src.index == index && (only == null || only.contains(a.src.id)), q, "");
			}
			case "requestarticlev3.ashx" -> {
				tag = "Article";
				int category = num(q.getOrDefault("CategoryID", ""));
				articles(sb, tag, a -> a.src.id == category, q, "");
			}
			case "requestsearchfeed.ashx" -> {
				tag = "Article";
				String pattern = q.getOrDefault("Pattern", "").trim().toLowerCase(Locale.ROOT);
				articles(sb, tag, a -> !pattern.isEmpty() && (a.title.toLowerCase(Locale.ROOT).contains(pattern)
						|| a.summary.toLowerCase(Locale.ROOT).contains(pattern)), q, "");
			}
			case "requestpinnedgroup.ashx" -> {
				tag = "PinnedGroup";
				for (Group g : groups)
					item(sb, tag, "PinnedGroupID", g.id, "UiTemplateID", g.templateId, "Title", g.title,
							"SubTitle", g.subtitle, "UiTemplateValue", g.template);
			}
			case "requesttoparticleinpinnedgroup.ashx" -> {
				tag = "ArticleInPinnedGroup";
				Group g = group(q.get("PinnedGroupID"));
				if (g != null) {
					Group t = groups.stream().filter(x -> x.templateId.equals(q.get("UiTemplateID"))).findFirst().orElse(g);
					int count = switch (t.template) { case 4 -> 4; case 5 -> 3; case 6 -> 2; case 7 -> 1; default -> 0; };
					articles.stream().filter(a -> g.sources.contains(a.src.id)).limit(count).forEach(a -> article(sb, tag, a, g.id));
				}
			}
			case "requestarticleinpinnedgroup.ashx" -> {
				tag = "Article";
				Group g = group(q.get("PinnedGroupID"));
				if (g != null)
					articles(sb, tag, a -> g.sources.contains(a.src.id), q, g.id);
			}
			case "requestimageforarticlev3.ashx" -> {
				tag = "ImageUrl";
				String uuid = q.getOrDefault("UUID", "");
				int n = articles.stream().filter(a -> a.uuid().equals(uuid)).mapToInt(Article::images).findFirst()
						.orElse(movies.stream().filter(m -> m.uuid.equals(uuid)).mapToInt(Movie::images).findFirst().orElse(0));
				for (int i = 1; i <= n; i++)
					sb.append("<ImageUrl>").append(FEEDS).append("/img/slide/").append(esc(uuid)).append('-').append(i).append(".png</ImageUrl>\n");
			}
			case "requestanouncementv3.ashx" -> {
				tag = "Anouncement";
				String after = q.getOrDefault("PubDate", "");
				for (Announcement a : announcements)
					if (a.pubDate.compareTo(after) > 0)
						item(sb, tag, "AnouncementID", a.id, "Title", a.title, "Detail", a.detail, "ExtrasTitle", a.extrasTitle,
								"ExtrasDetail", a.extrasDetail, "PubDate", a.pubDate, "Uri", a.uri, "Action", a.action, "Verb", a.verb);
			}
			case "requestadsunit.ashx" -> {
				tag = "AdsUnit";
				for (AdsUnit u : adsUnits)
					item(sb, tag, "AdsUnitID", u.id, "ImageUrl", numbered(FEEDS + "/img/ads/" + u.id + "-", ".png", u.images),
							"Title", u.title, "WebSite", u.website, "Phone", u.phone, "Address", u.address,
							"WebUrl", numbered(FEEDS + "/ads/" + u.id + "-", ".html", u.images));
			}
			case "requestadsclip.ashx" -> {
				tag = "AdsClip";
				if (!adsClipId.isEmpty())
					item(sb, tag, "AdsClipID", adsClipId);
			}
			case "requesttopfootballschedule.ashx" -> {
				tag = "MatchSchedule";
				fixtures().stream().filter(Fixture::popular).limit(4).forEach(f -> fixture(sb, f));
			}
			case "requestfootballschedule.ashx", "requestfootballscheduleforteam.ashx", "requestfootballscheduleforcompetition.ashx" -> {
				tag = "MatchSchedule";
				Predicate<Fixture> keep = f -> true;
				if (name.endsWith("forteam.ashx")) {
					String team = q.getOrDefault("TeamName", "");
					keep = f -> f.home.name.equalsIgnoreCase(team) || f.away.name.equalsIgnoreCase(team);
				} else if (name.endsWith("forcompetition.ashx")) {
					int comp = num(q.getOrDefault("CompetitionID", ""));
					keep = f -> f.comp.id == comp;
				}
				if (q.containsKey("DaySchedule")) { // the cursor: the rows after this match
					Fixture last = cursor(q);
					keep = keep.and(f -> last != null && FIXTURE_ORDER.compare(f, last) > 0);
				}
				fixtures().stream().filter(keep).limit(pageSize).forEach(f -> fixture(sb, f));
			}
			case "requesttopfootballclip.ashx" -> {
				tag = "Item";
				matches.stream().limit(3).forEach(m -> match(sb, m));
			}
			case "getalllatesthighlights.ashx", "getlatesthighlightspopularteam.ashx", "getlatesthighlightspopularcompetition.ashx",
					"request24hclip.ashx", "requestmatchforteam.ashx", "requestmatchforcompetition.ashx" -> {
				tag = "Item";
				LocalDateTime since = matches.isEmpty() ? null : matches.get(0).date.minusDays(hqDays);
				int team = num(q.getOrDefault("TeamID", "")), comp = num(q.getOrDefault("CompetitionID", ""));
				Predicate<Match> keep = switch (name) {
					case "getlatesthighlightspopularteam.ashx" -> m -> m.home.popular || m.away.popular;
					case "getlatesthighlightspopularcompetition.ashx" -> m -> m.comp.popular;
					case "request24hclip.ashx" -> m -> m.date.isAfter(since);
					case "requestmatchforteam.ashx" -> m -> m.home.id == team || m.away.id == team;
					case "requestmatchforcompetition.ashx" -> m -> m.comp.id == comp;
					default -> m -> true;
				};
				page(matches.stream().filter(keep).toList(), Match::rel, q.get("MatchRel"), null).forEach(m -> match(sb, m));
			}
			case "requestteam.ashx" -> {
				tag = "Item";
				String key = q.getOrDefault("QueryKey", "").trim().toLowerCase(Locale.ROOT);
				for (Team t : teams)
					if (t.name.toLowerCase(Locale.ROOT).contains(key))
						item(sb, tag, "TeamID", t.id, "TeamName", t.name, "LogoUrl", FEEDS + "/img/logo/team-" + t.id + ".png", "IsPopular", t.popular);
			}
			case "requestcompetition.ashx" -> {
				tag = "Item";
				String key = q.getOrDefault("QueryKey", "").trim().toLowerCase(Locale.ROOT);
				for (Competition c : competitions)
					if (c.name.toLowerCase(Locale.ROOT).contains(key))
						item(sb, tag, "CompetitionID", c.id, "CompetitionName", c.name,
								"LogoUrl", FEEDS + "/img/logo/competition-" + c.id + ".png", "IsPopular", c.popular);
			}
			case "requesttodaylotteryv3.ashx" -> {
				tag = "Item";
				String text = q.getOrDefault("LotteryDate", LocalDate.now().format(LOTTERY));
				for (Province p : drawing(text))
					item(sb, tag, "ProvinceCode", p.code, "ProvinceName", p.name, "Url", FEEDS + "/lottery/" + p.code + "/" + text + ".html");
			}
			case "requestmoviecityv3.ashx" -> {
				tag = "City";
				for (Named c : cities)
					item(sb, tag, "CityID", c.id, "CityName", c.name);
			}
			case "requestmovieforcityv3.ashx" -> {
				tag = "Movie";
				int city = num(q.getOrDefault("CityID", ""));
				String theater = q.get("TheaterServerValue");
				Set<String> shown = new LinkedHashSet<>();
				for (Theater t : theaters)
					if (t.city == city && (theater == null || t.sv.equals(theater)))
						shown.addAll(t.movies);
				for (Movie m : movies)
					if (shown.contains(m.sv))
						item(sb, tag, "Actor", m.actor, "Category", m.category, "Description", m.description, "Director", m.director,
								"MovieName", m.name, "NumberOfImage", m.images, "PosterUrl", FEEDS + "/img/poster/" + m.sv + ".png",
								"Production", m.production, "ServerValue", m.sv, "Trailer480Url", trailer(m, 480),
								"Trailer720Url", trailer(m, 720), "TrailerThumb", FEEDS + "/img/trailer/" + m.sv + ".png", "UUID", m.uuid);
			}
			case "requesttheaterforcityv3.ashx", "requesttheaterplaymoviev3.ashx" -> {
				tag = "Theater";
				int city = num(q.getOrDefault("CityID", ""));
				String movie = name.startsWith("requesttheaterplay") ? q.getOrDefault("ServerValue", "") : null;
				for (Theater t : theaters)
					if (t.city == city && (movie == null || t.movies.contains(movie)))
						item(sb, tag, "Address", t.address, "CityID", t.city, "ImageUrl", FEEDS + "/img/theater/" + t.sv + ".png",
								"MapUrl", "http://maps.example/?q=" + URLEncoder.encode(t.address, StandardCharsets.UTF_8),
								"Phone", t.phone, "TheaterName", t.name, "ServerValue", t.sv, "UUID", t.uuid);
			}
			case "requestscheduleformoviev3.ashx" -> {
				tag = "Item";
				String movie = q.getOrDefault("MovieServerValue", "");
				Theater t = theaters.stream().filter(x -> x.sv.equals(q.get("TheaterServerValue"))).findFirst().orElse(null);
				if (t != null && t.movies.contains(movie))
					for (int d = 0; d < 3; d++) {
						List<Object> kv = new ArrayList<>(List.of("DateSchedule", LocalDate.now().plusDays(d).format(DMY)));
						for (String time : t.times) // each movie of a theater starts 15 minutes after the one before it
							kv.addAll(List.of("TimeSchedule", LocalTime.parse(time).plusMinutes(15L * t.movies.indexOf(movie)).format(HM)));
						item(sb, tag, kv.toArray());
					}
			}
			case "requesttvchannelv3.ashx" -> {
				tag = "TVChannel";
				for (Channel c : channels)
					item(sb, tag, "TVChannelID", c.id, "ChannelName", c.name);
			}
			case "requesttvscheduleforchannelv3.ashx" -> {
				tag = "TVSchedule";
				int id = num(q.getOrDefault("TVChannelID", ""));
				Channel c = channels.stream().filter(x -> x.id == id || !q.containsKey("TVChannelID")).findFirst().orElse(null);
				if (c != null)
					for (Show s : c.shows)
						item(sb, tag, "Description", s.description, "ProgramName", s.name,
								"ScheduleDate", LocalDate.now().atTime(LocalTime.parse(s.time)).format(DMY_TIME));
			}
			default -> {
				return null;
			}
		}
		return new Resp(200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ArrayOf" + tag + ">\n"
				+ sb + "</ArrayOf" + tag + ">\n").getBytes(StandardCharsets.UTF_8));
	}

	static Group group(String id) {
		return groups.stream().filter(g -> g.id.equals(id)).findFirst().orElse(null);
	}

	/** One page of the articles that pass keep, paged by OldDate / NewDate. */
	static void articles(StringBuilder sb, String tag, Predicate<Article> keep, Map<String, String> q, String groupId) {
		page(articles.stream().filter(keep).toList(), Article::modify, q.get("OldDate"), q.get("NewDate"))
				.forEach(a -> article(sb, tag, a, groupId));
	}

	/**
	 * A page of a newest-first list: older than `older` (the next page), or the items just newer
	 * than `newer`, or the newest page.
	 */
	static <T> List<T> page(List<T> newestFirst, Function<T, String> key, String older, String newer) {
		if (older != null && !older.isEmpty())
			return newestFirst.stream().filter(t -> key.apply(t).compareTo(older) < 0).limit(pageSize).toList();
		if (newer != null && !newer.isEmpty()) {
			List<T> l = newestFirst.stream().filter(t -> key.apply(t).compareTo(newer) > 0).toList();
			return l.subList(Math.max(0, l.size() - pageSize), l.size());
		}
		return newestFirst.stream().limit(pageSize).toList();
	}

	static void article(StringBuilder sb, String tag, Article a, String groupId) {
		String large = FEEDS + "/img/large/" + a.id;
		item(sb, tag, "ArticleID", a.id, "CategoryID", a.src.id, "Title", a.title, "ShortContent", a.summary,
				"Source", a.src.paper.name, "ImageUrl", a.k % 6 == 0 ? "" : FEEDS + "/img/thumb/" + a.id + ".png",
				"LargeImageUrl", large + ".png", "Link", FEEDS + "/article/" + a.id + ".html",
				"OriginUrl", "http://" + a.src.paper.host + "/origin/" + a.id + ".html", "PubDate", a.time.format(ISO),
				"DateModify", a.modify(), "IsHaveVideo", a.k % 5 == 0, "NumberOfImage", a.images(), "UUID", a.uuid(),
				"PinnedGroupID", groupId, "ImageUrls", large + "-1.png|" + large + "-2.png|" + large + "-3.png");
	}

	static Fixture cursor(Map<String, String> q) {
		try {
			LocalDate day = LocalDateTime.parse(q.get("DaySchedule"), ISO).toLocalDate();
			Competition c = new Competition(num(q.getOrDefault("CompetitionID", "")), "", false, List.of());
			return new Fixture(day, LocalTime.MIDNIGHT, c, new Team(0, q.getOrDefault("HomeTeamName", ""), false),
					new Team(0, q.getOrDefault("AwayTeamName", ""), false));
		} catch (RuntimeException e) {
			return null;
		}
	}

	static void fixture(StringBuilder sb, Fixture f) {
		LocalTime end = f.start.plusMinutes(105);
		item(sb, "MatchSchedule", "AwayTeamLogoUrl", FEEDS + "/img/logo/team-" + f.away.id + ".png", "AwayTeamName", f.away.name,
				"CompetitionID", f.comp.id, "CompetitionName", f.comp.name, "DaySchedule", f.day.atStartOfDay().format(ISO),
				"EndTime", "PT" + end.getHour() + "H" + end.getMinute() + "M",
				"HomeTeamLogoUrl", FEEDS + "/img/logo/team-" + f.home.id + ".png", "HomeTeamName", f.home.name,
				"LogoUrl", FEEDS + "/img/logo/competition-" + f.comp.id + ".png", "IsPopular", f.popular(),
				"StartTime", "PT" + f.start.getHour() + "H" + f.start.getMinute() + "M");
	}

	static void match(StringBuilder sb, Match m) {
		item(sb, "Item", "AwayTeam", m.away.id, "AwayTeamLogoUrl", FEEDS + "/img/logo/team-" + m.away.id + ".png",
				"AwayTeamName", m.away.name, "CompetitionID", m.comp.id, "CompetitionName", m.comp.name,
				"CompetitionLogoUrl", FEEDS + "/img/logo/competition-" + m.comp.id + ".png",
				"FullMatchVideoUrl", FEEDS + "/clip/" + m.id + "-full.mp4", "HighLightVideoUrl", clips(m),
				"HomeTeam", m.home.id, "HomeTeamLogoUrl", FEEDS + "/img/logo/team-" + m.home.id + ".png",
				"HomeTeamName", m.home.name, "MatchDate", m.date.format(ISO), "MatchID", m.id, "MatchRel", m.rel(),
				"Round", m.round, "Score", m.score, "ThumbUrl", FEEDS + "/img/match/" + m.id + ".png");
	}

	/** The highlight links, one kind per match in turn: direct clips, dailymotion, vk, youtube. */
	static String clips(Match m) {
		return switch (m.id % 4) {
			case 0 -> FEEDS + "/clip/" + m.id + "-1.mp4|" + FEEDS + "/clip/" + m.id + "-2.mp4";
			case 1 -> "http://www.dailymotion.com/video/xfb" + m.id;
			case 2 -> "http://vk.com/video_ext.php?oid=-10&id=" + m.id + "&hash=fb" + m.id;
			default -> "http://www.youtube.com/embed/ytclip" + m.id;
		};
	}

	static String trailer(Movie m, int quality) {
		return "http://news-service.example/RequestMovieTrailer.ashx?UUID=" + m.uuid + "&Quality=" + quality + "&Ext=mp4";
	}

	static String numbered(String prefix, String suffix, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= n; i++)
			sb.append(i > 1 ? "|" : "").append(prefix).append(i).append(suffix);
		return sb.toString();
	}

	/** The provinces drawing on a ddMMyyyy day: none before lotteryFrom, after today, or on a bad date. */
	static List<Province> drawing(String text) {
		try {
			LocalDate day = LocalDate.parse(text, LOTTERY);
			if (day.isBefore(lotteryFrom) || day.isAfter(LocalDate.now()))
				return List.of();
			return provinces.stream().filter(p -> p.days.contains(day.getDayOfWeek().getValue())).toList();
		} catch (RuntimeException e) {
			return List.of();
		}
	}

	/** Appends an element tag holding one child per name/value pair (an empty element for ""). */
	static void item(StringBuilder sb, String tag, Object... kv) {
		sb.append('<').append(tag).append('>');
		for (int i = 0; i < kv.length; i += 2) {
			String v = String.valueOf(kv[i + 1]);
			if (v.isEmpty())
				sb.append('<').append(kv[i]).append("/>");
			else
				sb.append('<').append(kv[i]).append('>').append(esc(v)).append("</").append(kv[i]).append('>');
		}
		sb.append("</").append(tag).append(">\n");
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ------------------------------------------------------------------ pages and media

	static Resp html(String page) {
		return new Resp(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title></head>\n<body>" + body + "</body></html>\n";
	}

	static String articlePage(Article a, boolean origin) {
		StringBuilder b = new StringBuilder();
		b.append("<h1>").append(esc(a.title)).append("</h1><p><i>").append(esc(a.src.paper.name)).append(" - ")
				.append(esc(a.src.name)).append(" - ").append(a.time.format(DMY_TIME)).append("</i></p><p><b>")
				.append(esc(a.summary)).append("</b></p><img src=\"").append(FEEDS).append("/img/large/").append(a.id)
				.append(".png\" style=\"width:100%\"><p>").append(esc(a.summary)).append(" Bài viết số ").append(a.id)
				.append(" thuộc chuyên mục ").append(esc(a.src.name)).append(".</p>");
		if (origin)
			b.append("<p>Bản gốc trên ").append(esc(a.src.paper.name)).append(".</p>");
		else
			b.append("<p><a href=\"http://").append(a.src.paper.host).append("/origin/").append(a.id)
					.append(".html\">Xem bài gốc</a></p>");
		return page(a.title, b.toString());
	}

	static Resp lotteryPage(String[] parts) { // "", "lottery", code, ddMMyyyy.html
		if (parts.length != 4)
			return null;
		String code = parts[2], text = parts[3].replace(".html", "");
		Province p = drawing(text).stream().filter(x -> x.code.equals(code)).findFirst().orElse(null);
		if (p == null)
			return null;
		Random rnd = new Random((code + text).hashCode());
		String[][] prizes = { { "Giải tám", "1", "2" }, { "Giải bảy", "1", "3" }, { "Giải sáu", "3", "4" }, { "Giải năm", "1", "4" },
				{ "Giải tư", "7", "5" }, { "Giải ba", "2", "5" }, { "Giải nhì", "1", "5" }, { "Giải nhất", "1", "5" },
				{ "Giải đặc biệt", "1", "6" } };
		StringBuilder b = new StringBuilder("<h1>Xổ số " + esc(p.name) + "</h1><p>Ngày " + LocalDate.parse(text, LOTTERY).format(DMY)
				+ "</p><table border=\"1\">");
		for (String[] prize : prizes) {
			List<String> nums = new ArrayList<>();
			for (int i = 0; i < num(prize[1]); i++)
				nums.add(String.format("%0" + prize[2] + "d", rnd.nextInt((int) Math.pow(10, num(prize[2])))));
			b.append("<tr><td>").append(prize[0]).append("</td><td>").append(String.join(" - ", nums)).append("</td></tr>");
		}
		return html(page("Xổ số " + p.name, b.append("</table>").toString()));
	}

	static String dailymotionPage(String id) {
		String esc = "http:\\/\\/www.dailymotion.com\\/cdn\\/H264-";
		return page("Dailymotion " + id, "<div id=\"player\"></div><script>var info = {\"title\":\"Highlights " + esc(id)
				+ "\",\"stream_h264_url\":\"" + esc + "512x384\\/video\\/" + esc(id) + ".mp4\",\"stream_h264_hq_url\":\""
				+ esc + "848x480\\/video\\/" + esc(id) + ".mp4\"};</script>");
	}

	static String vkPage(String id) {
		String base = "http://cs1.vk.me/u10/videos/" + esc(id);
		return page("VK " + id, "<video controls><source src=\"" + base + ".720.mp4\" type=\"video/mp4\"><source src=\""
				+ base + ".480.mp4\" type=\"video/mp4\"></video>");
	}

	/** A few bytes that start like an MP4 file (an ftyp box and a free box); the player is a stand-in. */
	static final byte[] MP4 = { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm',
			'm', 'p', '4', '1', 0, 0, 0, 8, 'f', 'r', 'e', 'e' };

	/** A solid-colour PNG, its colour from the path: logos 64x64, posters 120x180, others 160x100. */
	static byte[] png(String path) throws IOException {
		int w = path.contains("/logo/") ? 64 : path.contains("/poster/") ? 120 : 160;
		int h = path.contains("/logo/") ? 64 : path.contains("/poster/") ? 180 : 100;
		int c = path.hashCode();
		byte[] row = new byte[1 + 3 * w];
		for (int x = 0; x < w; x++) {
			row[1 + 3 * x] = (byte) (64 + (c & 127));
			row[2 + 3 * x] = (byte) (64 + ((c >> 8) & 127));
			row[3 + 3 * x] = (byte) (64 + ((c >> 16) & 127));
		}
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < h; y++)
				z.write(row);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream hdr = new DataOutputStream(ihdr);
		hdr.writeInt(w);
		hdr.writeInt(h);
		hdr.write(new byte[] { 8, 2, 0, 0, 0 }); // 8-bit RGB
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return bytes.toByteArray();
	}

	static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeInt(data.length);
		out.write(t);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
