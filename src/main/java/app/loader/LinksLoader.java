package app.loader;

import android.content.Context;

import app.model.LinkItem;

import c.e.f1;

import h.a.h.i_2;

import java.util.ArrayList;

/**
 * Collects every link inside the fourth center element of the page at url.
 */
public class LinksLoader extends b.p.b.a_2 {

    public String url;

    public LinksLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public void c() {
        b();
    }

    /**
     * Any fetch or parse failure is only logged, so this returns an empty list, never null.
     */
    @Override
    public Object e() {

        ArrayList elements = null;

        try {
            h.a.f.c_2 doc = (h.a.f.c_2) f1.a(url);
            elements = doc.a().e("center:nth-of-type(4)").a("a");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<LinkItem> linkItems = new ArrayList<>();

        if (elements!=null)
            for (i_2 e : (ArrayList<i_2>) elements)
                linkItems.add(new LinkItem(e.s(), e.a("href")));

        return linkItems;
    }
}
