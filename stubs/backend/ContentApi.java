// Backend replacement (backend.Backend), content and service paths: Article, Message, Faq, Video,
// Photo, Page, Benefit, Feedback, Util (uploads) and Version.
package backend;

import backend.Backend.Fail;
import backend.Backend.Msg;
import backend.Backend.Row;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.now;
import static backend.Backend.row;

class ContentApi {
    static void register(Backend b) {
        b.on("Article/getArticleList", r -> {   // the newest first: the home notice shows the first
            List<Row> out = new ArrayList<>(b.table("articles"));
            out.sort(Comparator.comparingDouble((Row x) -> x.d("add_time")).reversed());
            return r.page(out);
        });
        b.on("Article/getArticleDetail", r -> b.find("articles", "article_id", r.s("article_id"), "文章不存在"));
        b.on("Message/getMsgList", r -> {
            User u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row m : b.table("messages")) if (m.i("user_id") == u.id || m.i("user_id") == 0) out.add(m);
            return r.page(out);
        });
        b.on("Faq/getList", r -> r.page(b.table("faqs")));
        b.on("Video/getList", r -> r.page(b.table("videos")));
        b.on("Photo/getList", r -> r.page(b.table("albums")));
        b.on("Photo/getDetail", r -> b.find("albums", "img_id", r.s("img_id"), "相册不存在"));
        b.on("Page/about", r -> b.seed.get("about"));
        b.on("Page/single", r -> {
            if (!b.seed.getAsJsonObject("pages").has(r.s("doc_id"))) throw new Fail("页面不存在");
            return row("doc_id", r.s("doc_id"), "doc_content", b.seed.getAsJsonObject("pages").get(r.s("doc_id")).getAsString());
        });
        b.on("Benefit/index", r -> b.seed.get("benefit"));
        b.on("Version/upgrade", r -> b.seed.get("version"));
        b.on("Version/state", r -> row("status", 0, "version", b.seed.getAsJsonObject("version").get("verCode").getAsInt()));

        b.on("Feedback/addFeedBack", r -> {
            User u = r.user();
            String content = r.need("content", "请输入反馈内容");
            List<String> photos = MallApi.ids(Backend.local(r.s("photo")));
            if (photos.size() > 3) throw new Fail("最多上传3张图片");
            b.table("feedback").add(0, row("msg_id", b.id(), "user_id", u.id, "content", content, "photo", photos,
                    "msg_time", now(), "status", 0, "remark", "", "remark_time", 0));
            return new Msg("反馈已提交，感谢您的意见", null);
        });
        b.on("Feedback/getList", r -> {
            User u = r.user();
            List<Row> out = new ArrayList<>();
            for (Row f : b.table("feedback")) if (f.i("user_id") == u.id && f.s("status").equals(r.s("status").isEmpty() ? "0" : r.s("status"))) out.add(f);
            return out;
        });
        b.on("Feedback/detail", r -> {
            Row f = b.find("feedback", "msg_id", r.s("msg_id"), "反馈不存在");
            if (f.i("user_id") != r.user().id) throw new Fail("反馈不存在");
            return f;
        });

        b.on("Util/uploadFiles", r -> {
            r.user();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Fail("请选择要上传的图片");
            List<String> urls = new ArrayList<>();
            urls.add(b.store(file, r.fileNames.get("file")));
            return new Msg("上传成功", urls);
        });
    }
}
