package com.eltera.qingwenzhen;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltera.lib_base.base_ui.H5Activity;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.fragment.SearchResultWeiyanzhengFragment;
import com.eltera.qingwenzhen.fragment.SearchResultYiyanzhengFragment;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.SearchResultActivity;
import com.eltera.qingwenzhen.ui.SearchResultDetailWeiyanzhengActivity;
import com.eltera.qingwenzhen.ui.SearchResultDetailYiyanzhengActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.eltera.qingwenzhen.QuestionsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-29: searching answers from the search tab, and reading a verified or an unverified answer with its ads. */
public class SearchTest extends AppTestBase {

    /** Types the keyword into the main screen's search tab and presses 嗖. */
    static void search(Activity main, String keyword) {
        waitFor(() -> main.findViewById(R.id.edt_search) != null);
        shadowOf(main).clearNextStartedActivities();
        ((EditText) main.findViewById(R.id.edt_search)).setText(keyword);
        click(main.findViewById(R.id.tv_search));
    }

    static SearchResultActivity results(String keyword) {
        Activity main = start(MainActivity.class, null);
        search(main, keyword);
        return (SearchResultActivity) next(main);
    }

    /** The list of the results tab that the fragment class fills. */
    static VdoRecyclerView tab(SearchResultActivity results, Class<? extends Fragment> cls) {
        return (VdoRecyclerView) fragment(results, cls).getView().findViewById(R.id.recyclerView);
    }

    /**
     * The answer texts the server lists for the keyword, in its order: it stamps answers to the
     * minute, newest first, so a setup that crosses a minute moves its later answers up.
     */
    static List<String> hits(String[] user, String path, String keyword) {
        List<String> texts = new ArrayList<>();
        for (JsonElement e : post(path, user[1], "uid", user[0], "keyword", keyword, "pageno", "1", "pagesize", "21").getAsJsonArray("body")) {
            JsonObject o = e.getAsJsonObject();
            texts.add((o.has("answserTxt") ? o.get("answserTxt") : o.get("answerTxt")).getAsString());
        }
        return texts;
    }

    /** Waits for the carousel's ads of place 3 (two dots), moves on by the given pages, taps the page shown and returns the H5 screen. */
    static Activity tapAd(Activity detail, int forward) {
        ViewGroup carousel = (ViewGroup) detail.findViewById(R.id.view_lunbo);
        waitFor(() -> ((ViewGroup) carousel.getChildAt(1)).getChildCount() == 2);
        ViewPager pager = (ViewPager) carousel.getChildAt(0);
        pager.setCurrentItem(pager.getCurrentItem() + forward, false);
        waitFor(() -> shownPage(pager) != null);
        shadowOf(detail).clearNextStartedActivities();
        shownPage(pager).performClick();
        Activity h5 = next(detail);
        assertEquals(H5Activity.class, h5.getClass());
        assertEquals(SERVER + "/files/seed/ad.html", h5.getIntent().getStringExtra("url"));
        return h5;
    }

    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    /**
     * Job 27: a blank keyword opens nothing; a keyword opens 嗖答案, whose 已验证 tab lists the
     * answers of approved experts and 未验证 those of an expert since rejected, each loading its next
     * page at the end and its first page again on a pull.
     */
    @Test
    public void searchListsVerifiedAndUnverifiedAnswers() {
        String[] asker = account("16612000101");
        String[] approved = expert("16612000102", "周四");
        String[] rejected = expert("16612000103", "吴五");
        for (int i = 1; i <= 21; i++) {
            String qid = ask(asker, "t12眩晕问题" + i);
            answerAs(approved, qid, "t12眩晕答复" + i);
            answerAs(rejected, qid, "t12眩晕经验" + i);
        }
        expertStatus(rejected[0], "2");
        List<String> verifiedHits = hits(asker, "/search/valid", "t12眩晕");
        List<String> unverifiedHits = hits(asker, "/search/novalid", "t12眩晕");
        login("16612000104");

        Activity main = start(MainActivity.class, null);
        search(main, "   ");
        assertNull(shadowOf(main).getNextStartedActivity());
        search(main, "t12眩晕");
        SearchResultActivity results = (SearchResultActivity) next(main);
        assertTrue(shown(results).contains("嗖答案"));

        VdoRecyclerView verified = tab(results, SearchResultYiyanzhengFragment.class);
        waitFor(() -> rowCount(verified) == 20);
        assertTrue(rowTexts(verified, verifiedHits.get(0)).contains("周四"));
        assertFalse(shows(verified, unverifiedHits.get(0)));
        // a load-more the server refuses loses no page: the next one still brings the 21st answer
        refusedLoadMore(verified);
        loadMore(verified, 21, verifiedHits.get(20));
        verified.scrollToPosition(0);
        waitFor(() -> shows(verified, verifiedHits.get(0)));
        pullToRefresh(verified);
        waitFor(() -> rowCount(verified) == 20);

        ((TabLayout) results.findViewById(R.id.tabLayout)).getTabAt(1).select();
        VdoRecyclerView unverified = tab(results, SearchResultWeiyanzhengFragment.class);
        waitFor(() -> rowCount(unverified) == 20);
        assertTrue(rowTexts(unverified, unverifiedHits.get(0)).contains("t12眩晕"));
        loadMore(unverified, 21, unverifiedHits.get(20));
        unverified.scrollToPosition(0);
        waitFor(() -> shows(unverified, unverifiedHits.get(0)));
        pullToRefresh(unverified);
        waitFor(() -> rowCount(unverified) == 20);
    }

    /** Job 28: a verified answer shows the keyword, the answer and its expert, and the ads of place 3, whose tap opens their page. */
    @Test
    public void verifiedAnswerShowsItsExpertAndAds() {
        answerAs(expert("16612000112", "郑六"), ask(account("16612000111"), "t12耳鸣是怎么回事"), "t12注意休息");
        login("16612000113");
        SearchResultActivity results = results("t12耳鸣");
        clickRow(tab(results, SearchResultYiyanzhengFragment.class), "t12注意休息");
        Activity detail = next(results);
        assertEquals(SearchResultDetailYiyanzhengActivity.class, detail.getClass());
        assertEquals("专家观点", text(detail, R.id.layout_title));
        assertEquals("t12耳鸣", text(detail, R.id.tv_question));
        assertEquals("t12注意休息", text(detail, R.id.tv_answer));
        assertEquals("郑六", text(detail, R.id.tv_name));
        assertEquals("头痛、失眠", text(detail, R.id.tv_zhuzhi));
        assertTrue(shown(tapAd(detail, 0)).contains("义诊活动"));
    }

    /** Job 29: an unverified answer shows the keyword and the answer, and the ads, whose second page opens its own page. */
    @Test
    public void unverifiedAnswerShowsItsAds() {
        String[] formerExpert = expert("16612000122", "王七");
        answerAs(formerExpert, ask(account("16612000121"), "t12口腔溃疡反复发作"), "t12多吃蔬菜");
        expertStatus(formerExpert[0], "2");
        login("16612000123");
        SearchResultActivity results = results("t12口腔溃疡");
        ((TabLayout) results.findViewById(R.id.tabLayout)).getTabAt(1).select();
        clickRow(tab(results, SearchResultWeiyanzhengFragment.class), "t12多吃蔬菜");
        Activity detail = next(results);
        assertEquals(SearchResultDetailWeiyanzhengActivity.class, detail.getClass());
        assertEquals("经验参考", text(detail, R.id.layout_title));
        assertEquals("t12口腔溃疡", text(detail, R.id.tv_question));
        assertEquals("t12多吃蔬菜", text(detail, R.id.tv_answer));
        assertTrue(shown(tapAd(detail, 1)).contains("健康讲座"));
    }
}
