/*
 * Loader that fetches the page at url with Jsoup on a background thread and turns its anchors into
 * LinkItem objects. It picks only anchors inside center elements that are the fourth center among
 * their siblings. onStartLoading forces a fresh load each time it runs.
 */
package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import app.model.LinkItem;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

public class LinksLoader extends AsyncTaskLoader {

    public String url;

    public LinksLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public void onStartLoading() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {

        Elements elements = null;

        // Any network or parse failure is printed and leaves elements null. The loader then
        // returns an empty list instead of throwing.
        try {
            Connection connection = Jsoup.connect(url);
            elements = connection.get().select("center:nth-of-type(4)").select("a");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<LinkItem> linkItems = new ArrayList<>();

        if (elements!=null)
            for (Element e : elements)
                linkItems.add(new LinkItem(e.text(), e.attr("href")));

        return linkItems;
    }
}
