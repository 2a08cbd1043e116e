package app.loader;

import android.content.Context;

import c.e.f1;

import h.a.h.i_2;

/**
 * Produces the HTML of the page's table elements for DetailActivity to render.
 */
public class TableLoader extends b.p.b.a_2 {
    public String url;

    public TableLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public void c() {
        b();
    }

    /**
     * Returns null on any exception, which DetailActivity treats as "nothing to show".
     */
    @Override
    public Object e() {

        String tableString = null;

        try {

            h.a.f.c_2 doc = (h.a.f.c_2) f1.a(url);

            h.a.h.g_2 root = doc.a();

            f1.d("table");
            String tagName = f1.c("table");

            h.a.j.b_2 elements = f1.a(new h.a.j.c_2.j0(tagName), root);

            // Overwrites the width attribute on every matched element before serialising.
            for (i_2 i : elements)
                i.a_7("width","100%px");

            // The whole matched set is serialised into one HTML string.
            tableString = elements.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return tableString;
    }
}
