// Part of the small replacement of the app's backend: its data. Every file stubs/data/*.txtpb is a
// StubData message in protobuf text format (the files merge into one); the schema is declared below
// and built at run time, so the data needs no generated classes of its own.
package server;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.TextFormat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StubData {

    /** Data files are read from this directory, relative to the project root (the working dir). */
    static final String DATA_DIR = "stubs/data";

    /**
     * The schema: one entry per message, "type name" per field, numbered in order; "repeated"
     * marks a list; a type that is not a scalar names another message of this schema.
     */
    private static final String[][] SCHEMA = {
            {"StubData",
                    "repeated Game game", "repeated Category category", "repeated User user",
                    "repeated Banner banner", "repeated Entrance entrance", "repeated Module module",
                    "repeated string hot_word", "repeated Voucher voucher", "repeated GameList game_list",
                    "NewUserGuide new_user", "repeated int64 hot_category", "int64 important_game",
                    "repeated Fund fund", "repeated Message message", "AppVersion app_version",
                    "repeated CommentMsg comment_msg", "repeated Question question",
                    "repeated GameBoard game_board",
                    "repeated GameComment game_comment", "repeated Gift gift", "repeated Activity activity",
                    "repeated QaTag qa_tag", "repeated GameQuestion game_question", "repeated Strategy strategy",
                    "repeated Community community", "repeated OpenServer open_server", "repeated Goods goods",
                    "repeated Banner goods_banner", "string tag_font_color", "string tag_bg_color",
                    "string featured_title", "repeated Rule rule", "repeated SubAccount sub_account",
                    "repeated RecycleLog recycle_log", "repeated Play play", "repeated Task task",
                    "repeated Report report", "repeated MineOpenServer mine_open_server", "repeated UserStat stat",
                    "string guide_text", "string guide_url", "repeated Banner mine_banner"},
            {"Game",
                    "int64 id", "string name", "string package_name", "string icon", "string desc",
                    "repeated string tag", "repeated int64 category", "int64 download_count",
                    "int32 game_type", "string version", "int64 size", "int32 banner_style",
                    "string banner_image", "string video_url", "string download_url", "float score",
                    "int32 reservation_count", "int32 discount", "repeated string screenshot",
                    "int64 online_time", "string developer", "int32 try_play_count"},
            {"Category", "int64 id", "string name", "string icon"},
            {"User",
                    "int64 uin", "string account", "string salt", "string password_md5", "string phone",
                    "string nickname", "string avatar", "int32 sex", "string email", "bool new_user",
                    "string sms_code", "int32 vip_level", "float balance"},
            {"Banner", "int64 id", "string image", "string title", "int32 action_type", "string param"},
            {"Entrance", "int64 id", "string title", "string icon", "int32 action_type", "string param"},
            {"Module", "int64 id", "string name", "string desc", "repeated int64 game"},
            {"Voucher",
                    "int64 id", "int64 game_id", "string name", "int32 amount", "int32 min_spend",
                    "int32 total", "int32 remaining", "int64 start_time", "int64 end_time",
                    "bool new_user", "int32 vip_level", "string desc", "bool guobi_card", "repeated int64 holder",
                    "repeated Spend spend"},
            {"Spend", "int64 uin", "int32 money", "int64 time", "string title"},
            {"GameList",
                    "int64 id", "string title", "string top_image", "string top_desc", "int32 show_type",
                    "repeated int64 game"},
            {"Fund", "int64 game_id", "string title", "string sub_title", "string price", "string url"},
            {"Message",
                    "int64 id", "int64 uin", "int32 kind", "string title", "string title_tips", "string tag",
                    "string content", "int64 time", "int32 action_type", "repeated string param"},
            {"CommentMsg",
                    "int64 id", "int64 uin", "string nick_name", "string avatar", "int32 relation",
                    "string content", "int64 time"},
            {"Question",
                    "int64 id", "int64 uin", "int32 kind", "int32 audit_state", "string title",
                    "string content", "int64 time", "int64 game", "string reply", "int64 reply_time",
                    "string url"},
            {"AppVersion", "string version_name", "string desc", "string download_url", "bool force"},
            {"NewUserGuide", "string title", "string desc", "repeated string avatar", "repeated int64 voucher"},
            {"GameBoard",
                    "int64 id", "string title", "int64 start_time", "int64 end_time", "string tips",
                    "repeated BoardGame game"},
            {"BoardGame",
                    "int64 game", "int32 favorite_value", "int32 voting_people_num", "repeated int64 voter",
                    "repeated BoardComment comment"},
            {"BoardComment",
                    "int64 id", "string content", "int32 source_type", "string nick_name", "string icon",
                    "int32 like_count", "float score"},
            // Community and trade data (Community.java, Goods.java): community.txtpb, goods.txtpb.
            {"GameComment",
                    "int64 id", "int64 game", "int64 uin", "string nick_name", "string avatar", "int32 level",
                    "string content", "int64 time", "int32 like_count", "bool essence", "int32 reward_type"},
            {"Gift", "int64 id", "int64 game", "string name", "string content", "int32 total", "int32 remaining", "int32 kind"},
            {"Activity", "int64 id", "int64 game", "int32 kind", "string title", "string tag_name", "string url", "int64 time"},
            {"QaTag", "int64 id", "int64 game", "string name"},
            {"GameQuestion",
                    "int64 id", "int64 game", "int64 tag", "string title", "int32 answer_count", "string url",
                    "int64 time"},
            {"Strategy", "int64 id", "int64 game", "string title", "string url", "int64 time"},
            {"Community",
                    "int64 game", "string banner_image", "string banner_title", "int32 banner_action",
                    "string banner_param", "string strategy_url", "string qa_url"},
            {"OpenServer", "int64 game", "string server_name", "int32 open_type", "int64 open_time"},
            {"Goods",
                    "int64 id", "int64 game", "int64 seller", "string title", "float price", "float pay_amount",
                    "int64 create_time", "string desc", "repeated string image", "int32 vip_level",
                    "int32 status", "string server_name", "string role_name", "int32 hot"},
            // The account exchange (Exchange.java): exchange.txtpb.
            {"Rule", "int64 game_id", "bool sale_allowed", "float sale_required_money", "float recycle_rate",
                    "int32 icon_style"},
            {"SubAccount", "int64 id", "int64 uin", "int64 game_id", "string name", "float recharge_amount",
                    "float consume_amount"},
            {"RecycleLog", "int64 account_id", "int64 time", "float amount", "int32 status"},
            // The mine tab (MineTab.java): mine_tab.txtpb.
            {"Play",
                    "int64 uin", "int64 game_id", "int64 last_login_time", "int32 account_num",
                    "int32 play_hours", "float pay_amount", "float recycle_ratio", "bool support_exchange",
                    "repeated Rights rights"},
            {"Rights", "float real_pay", "float protect_price"},
            {"Task", "int64 id", "string title", "string desc", "repeated int64 done_uin", "repeated int64 rewarded_uin"},
            {"Report", "int64 uin", "string game_name", "string platform", "string discount", "int64 time", "int32 status"},
            {"MineOpenServer", "int64 game_id", "string server_name", "int64 open_time"},
            {"UserStat",
                    "int64 uin", "int32 growth_value", "int32 gift_count", "int32 reservation_count",
                    "int32 credit_status", "float credit_value"},
    };

    private static Descriptors.Descriptor root;

    private StubData() {
    }

    static synchronized Descriptors.Descriptor descriptor() {
        if (root == null) {
            try {
                root = messageType("stub_data.proto", "stubdata", SCHEMA, "StubData");
            } catch (Descriptors.DescriptorValidationException e) {
                throw new IllegalStateException(e);
            }
        }
        return root;
    }

    /**
     * The message type rootName of a schema: one row a message, its name first, then its fields
     * ("[repeated] type name", numbered from 1), built as the file fileName of package pkg.
     */
    static Descriptors.Descriptor messageType(String fileName, String pkg, String[][] schema, String rootName)
            throws Descriptors.DescriptorValidationException {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName(fileName).setPackage(pkg).setSyntax("proto3");
        for (String[] msg : schema) {
            DescriptorProto.Builder m = DescriptorProto.newBuilder().setName(msg[0]);
            for (int i = 1; i < msg.length; i++) {
                m.addField(field(msg[i], i, pkg));
            }
            file.addMessageType(m);
        }
        return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0])
                .findMessageTypeByName(rootName);
    }

    private static FieldDescriptorProto field(String decl, int number, String pkg) {
        String[] parts = decl.split(" ");
        boolean repeated = parts[0].equals("repeated");
        String type = parts[repeated ? 1 : 0];
        String name = parts[repeated ? 2 : 1];
        FieldDescriptorProto.Builder f = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL);
        switch (type) {
            case "int32": f.setType(FieldDescriptorProto.Type.TYPE_INT32); break;
            case "int64": f.setType(FieldDescriptorProto.Type.TYPE_INT64); break;
            case "string": f.setType(FieldDescriptorProto.Type.TYPE_STRING); break;
            case "bool": f.setType(FieldDescriptorProto.Type.TYPE_BOOL); break;
            case "float": f.setType(FieldDescriptorProto.Type.TYPE_FLOAT); break;
            default: f.setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName("." + pkg + "." + type);
        }
        return f.build();
    }

    /** Reads every stubs/data/*.txtpb, relative to the working directory (the project root). */
    static Rec load() throws IOException {
        DynamicMessage.Builder builder = DynamicMessage.newBuilder(descriptor());
        Path dir = Paths.get(DATA_DIR);
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.txtpb")) {
            for (Path p : stream) {
                files.add(p);
            }
        }
        Collections.sort(files);
        for (Path p : files) {
            merge(builder, new String(Files.readAllBytes(p), StandardCharsets.UTF_8), p.toString());
        }
        return new Rec(builder.build());
    }

    private static void merge(DynamicMessage.Builder builder, String text, String name) throws IOException {
        try {
            TextFormat.getParser().merge(text, builder);
        } catch (TextFormat.ParseException e) {
            throw new IOException(name + ": " + e.getMessage(), e);
        }
    }
}
