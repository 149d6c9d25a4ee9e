/*
 * Robolectric tests of the news, blogs, school-board and sample-paper screens, run against the
 * StandInBackend. Each test opens a landing fragment in MainActivity's frame through open and
 * waits for its lists to fill from the backend. It then clicks a row and takes the Intent that
 * Robolectric recorded instead of starting an activity. The test launches that detail activity
 * itself with the same Intent, so the detail screen sees exactly the extras the click produced.
 * News and blogs share readsPosts, and the type string picks both the expected headings and the
 * expected "type" extra.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.BlogsDetailActivity;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.SamplePaperDetailActivity;
import com.lorviria.geti.Ui.fragments.BlogListingFragment;
import com.lorviria.geti.Ui.fragments.BlogsLandingFragment;
import com.lorviria.geti.Ui.fragments.NewsLandingFragment;
import com.lorviria.geti.Ui.fragments.NewsListingFragment;
import com.lorviria.geti.Ui.fragments.SamplePaperLandingFragment;
import com.lorviria.geti.Ui.fragments.SamplePaperListingFragment;
import com.lorviria.geti.Ui.fragments.SchoolBoardWiseFragment;
import com.lorviria.geti.Ui.fragments.SchoolBoardsLandingFragment;
import com.lorviria.geti.Utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.StandInBackend;

@RunWith(AppTestRunner.class)
public class ContentTest {

    /** Opens a landing in the app's frame as the home screen does. */
    private static MainActivity open(Fragment landing) {
        // The activity is launched with no Intent. The fragment swap is posted to the main thread,
        // and idling afterwards lets the transaction commit before any caller looks up views in
        // R.id.frame.
        MainActivity main = App.launch(MainActivity.class, null);
        App.onMain(() -> CommonUtils.replaceFragment(main, landing, R.id.frame, true));
        App.idle();
        return main;
    }

    /**
     * Robolectric does not start the activity a click asks for; it records the Intent, and
     * getNextStartedActivity hands back the oldest one not yet taken (null if the click started
     * nothing).
     */
    private static Intent clickRow(MainActivity main, int list, int row) {
        App.click(App.row(main.findViewById(list), row));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * For "news" the trending and newest headings differ. For any other type both expected
     * headings are "Five habits of top rankers". The full listing's first row is expected to open
     * the newest post, so the detail heading is compared with newest.
     */
    private static void readsPosts(Fragment landing, Class<? extends Fragment> listing, String type) {
        MainActivity main = open(landing);
        // Both lists load separately, so the wait needs both counts: 3 recent posts and 5 trending
        // ones.
        App.waitFor(() -> App.count(main, R.id.rv_recent_post) == 3 && App.count(main, R.id.rv_blogs_landing_top) == 5);
        String mostViewed = type.equals("news") ? "Entrance test syllabus revised" : "Five habits of top rankers";
        String newest = type.equals("news") ? "Scholarship applications open" : "Five habits of top rankers";
        assertEquals(mostViewed, App.text(App.row(main.findViewById(R.id.rv_blogs_landing_top), 0), R.id.tv_blog_heading));
        assertEquals(newest, App.text(App.row(main.findViewById(R.id.rv_recent_post), 0), R.id.tv_blog_heading));

        App.click(main, R.id.tv_view_all_blogs);
        // Waits for the listing fragment class given by the caller to replace the landing and for
        // its six rows to arrive.
        App.waitFor(() -> listing.isInstance(App.shownIn(main)) && App.count(main, R.id.rv_all_blog_post) == 6);

        Intent story = clickRow(main, R.id.rv_all_blog_post, 0);
        assertEquals(type, story.getStringExtra("type"));
        BlogsDetailActivity detail = App.launch(BlogsDetailActivity.class, story);
        App.waitFor(() -> newest.equals(App.text(detail, R.id.tv_blog_heading)));
        // The update time is shown as a relative phrase, here "yesterday" for the backend's date
        // of that post.
        assertEquals("yesterday", App.text(detail, R.id.tv_blog_update_time));
        assertTrue(App.text(detail, R.id.tv_content).length() > 0);
    }

    @Test
    public void newsShowsTrendingAndRecentAndOpensAStory() {
        readsPosts(new NewsLandingFragment(), NewsListingFragment.class, "news");
    }

    @Test
    public void blogsShowTrendingAndRecentAndOpenAPost() {
        readsPosts(new BlogsLandingFragment(), BlogListingFragment.class, "blogs");
    }

    @Test
    public void schoolBoardsOpenClassesNewsAndPapers() {
        MainActivity main = open(new SchoolBoardsLandingFragment());
        // The board landing fills two lists at once: 3 boards and 4 latest news items.
        App.waitFor(() -> App.count(main, R.id.rv_boards) == 3 && App.count(main, R.id.rv_latest_news) == 4);

        Intent news = clickRow(main, R.id.rv_latest_news, 0);
        assertEquals("schoolBoards", news.getStringExtra("newsType"));
        BlogsDetailActivity detail = App.launch(BlogsDetailActivity.class, news);
        App.waitFor(() -> "Central Board releases practice papers".equals(App.text(detail, R.id.tv_blog_heading)));

        // MainActivity stays usable after the detail activity is launched, because launching it in
        // the test does not move the main screen to the background.
        App.click(App.row(main.findViewById(R.id.rv_boards), 1));
        App.waitFor(() -> App.shownIn(main) instanceof SchoolBoardWiseFragment && App.count(main, R.id.rv_class_list) == 2);
        // On the board-wise fragment the latest-news list is narrowed to the chosen board, leaving
        // 1 row where the landing showed 4.
        assertEquals(1, App.count(main, R.id.rv_latest_news));

        Intent papers = clickRow(main, R.id.rv_class_list, 0);
        SamplePaperDetailActivity board = App.launch(SamplePaperDetailActivity.class, papers);
        // The board's detail screen shows a strip of 2 classes with the first class's papers below
        // it, 1 paper here.
        App.waitFor(() -> App.count(board, R.id.rv_class_list) == 2 && App.count(board, R.id.rv_sample_papers_list) == 1);
        assertEquals("Mathematics", App.text(App.row(board.findViewById(R.id.rv_sample_papers_list), 0), R.id.tv_name));
    }

    @Test
    public void samplePapersListACategoryAndDownloadAPaper() {
        MainActivity main = open(new SamplePaperLandingFragment());
        App.waitFor(() -> App.count(main, R.id.rv_categories_sample_paper) == 3);
        // Row 1 is the second category card. Its own "view all" link is clicked, not the row.
        View competitive = App.row(main.findViewById(R.id.rv_categories_sample_paper), 1);
        assertEquals("Competitive Exams", App.text(competitive, R.id.tv_category_sample_paper));

        App.click(competitive.findViewById(R.id.tv_view_all_sample_papers));
        App.waitFor(() -> App.shownIn(main) instanceof SamplePaperListingFragment && App.count(main, R.id.rv_categories_sample_paper_listing) == 1);
        // The count label reads "3+ Papers Available" while the listing holds a single category
        // row, so the label and the row count are checked separately.
        assertEquals("3+ Papers Available", App.text(main, R.id.tv_count));

        // The click goes to the paper's image inside the row, which is the view that starts the
        // detail activity.
        App.click(App.row(main.findViewById(R.id.rv_categories_sample_paper_listing), 0).findViewById(R.id.sdv_sample_paper));
        Intent paper = shadowOf(main).getNextStartedActivity();
        assertEquals("competitive", paper.getStringExtra("category"));
        SamplePaperDetailActivity detail = App.launch(SamplePaperDetailActivity.class, paper);
        App.waitFor(() -> App.count(detail, R.id.rv_sample_papers_list) == 2);
        // The storage permission is granted before the download click, so the click goes on to
        // queue a download instead of stopping at the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.click(App.row(detail.findViewById(R.id.rv_sample_papers_list), 0).findViewById(R.id.ic_download_sample_paper));
        // Robolectric's DownloadManager keeps the requests enqueued by the app. An empty Query
        // returns all of them, and the first must point at the backend's base URL plus the paper's
        // file path.
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals(StandInBackend.shared().baseUrl() + "files/papers/set21-2023.pdf",
                queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void schoolClassStripSwitchesThePapers() {
        // Opens the detail activity directly with the same extras a board row carries: category
        // "schools" and board id 1. Its first class lists 2 papers, and choosing the second class
        // swaps the list to 1 paper, Physics.
        Intent board = new Intent().putExtra("category", "schools").putExtra("id", 1);
        SamplePaperDetailActivity detail = App.launch(SamplePaperDetailActivity.class, board);
        App.waitFor(() -> App.count(detail, R.id.rv_class_list) == 2 && App.count(detail, R.id.rv_sample_papers_list) == 2);
        App.click(App.row(detail.findViewById(R.id.rv_class_list), 1));
        App.waitFor(() -> App.count(detail, R.id.rv_sample_papers_list) == 1);
        assertEquals("Physics", App.text(App.row(detail.findViewById(R.id.rv_sample_papers_list), 0), R.id.tv_name));
    }
}
