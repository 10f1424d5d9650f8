/*
 * Fills the feedback type list inherited from BaseFeedbackActivity with four choices: account,
 * game, recharge and other, in that order. Each choice carries its matching FeedbackProto type.
 */
package module.feedback;

import com.ll.llgame.module.settings.view.activity.BaseFeedbackActivity;
import com.game.proto.FeedbackProto;

public final class FeedbackActivity extends BaseFeedbackActivity {

    @Override
    protected void initFeedbackTypes() {
        {
            BaseFeedbackActivity.FeedbackType item = new BaseFeedbackActivity.FeedbackType();
            item.setTitle("账号问题");
            // No entry is marked selected, so the list starts with no choice made.
            item.setSelected(false);
            item.setType(FeedbackProto.XXFeedBackType.XXFeedBackTypeAccount);
            getFeedbackTypeList().add(item);
        }

        {
            BaseFeedbackActivity.FeedbackType item = new BaseFeedbackActivity.FeedbackType();
            item.setTitle("游戏问题");
            item.setSelected(false);
            item.setType(FeedbackProto.XXFeedBackType.XXFeedBackTypeGame);
            getFeedbackTypeList().add(item);
        }

        {
            BaseFeedbackActivity.FeedbackType item = new BaseFeedbackActivity.FeedbackType();
            item.setTitle("充值问题");
            item.setSelected(false);
            item.setType(FeedbackProto.XXFeedBackType.XXFeedBackTypeRecharge);
            getFeedbackTypeList().add(item);
        }

        {
            BaseFeedbackActivity.FeedbackType item = new BaseFeedbackActivity.FeedbackType();
            item.setTitle("其他问题");
            item.setSelected(false);
            item.setType(FeedbackProto.XXFeedBackType.XXFeedBackTypeOther);
            getFeedbackTypeList().add(item);
        }
    }


}
