/*
 * Loads one page of messages of a given type from the server and reports the outcome to the page
 * loader's callback. Both loadPage overloads go through loadMessages, and the one-argument form
 * uses type 0. loadMessages calls MessageRequest.requestMessages with an anonymous
 * RequestCallback. On success it converts each MessageInfo with MessageConverter and passes the
 * list to onDataLoaded. On failure, on a non-zero result, or when the request cannot be started,
 * it calls onLoadFailed.
 */
package com.ll.llgame.module.message.presenter;

import android.text.TextUtils;

import com.ll.llgame.core.manager.ActivityStackManager;
import com.ll.llgame.module.message.model.MessageConverter;
import com.ll.llgame.net.MessageRequest;
import com.ll.llgame.view.dialog.DialogHelper;
import com.ll.llgame.view.widget.loader.PageDataLoader;
import com.game.proto.MessageProto;
import com.game.proto.ResponseProto;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.xxlib.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 摘要：消息列表加载
 */
public class MessageLoadPresenter extends PageDataLoader {

    /**
     * Each branch inside the callback ends in either onDataLoaded or onLoadFailed, so the loader
     * always learns how the page went once the request answers.
     */
    private void loadMessages(final int type, int page, final LoadCallback callback) {
        boolean invokeResult = MessageRequest.requestMessages(type, page, new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                // A null result or payload is sent through onFailure, so it follows the same
                // error-code handling as a transport failure.
                if (result == null || result.data == null) {
                    onFailure(result);
                } else {
                    ResponseProto.Response data = (ResponseProto.Response) result.data;
                    // Only result 0 counts as success. Any other code fails the page, and the
                    // server's errMsg is shown as a toast first when it is non-empty.
                    if (data.getResult() == 0) {
                        ResponseProto.MessageListRes messageList = data.getMessageListRes();
                        // 数据加载完毕
                        ArrayList messages = new ArrayList<>();
                        // A new MessageConverter is made for each item. An empty message list
                        // still reaches onDataLoaded, as an empty ArrayList.
                        for (MessageProto.MessageInfo item : messageList.getMessagesList()) {
                            messages.add(new MessageConverter().convert(item));
                        }
                        callback.onDataLoaded(messages);
                    } else if (!TextUtils.isEmpty(data.getErrMsg())) {
                        ToastUtil.show(data.getErrMsg());
                        callback.onLoadFailed();
                    } else {
                        callback.onLoadFailed();
                    }
                }
            }

            @Override
            public void onFailure(RequestResult result) {
                // Code 1001 also shows a dialog on the current top activity before failing the
                // page. Every other code only fails the page.
                switch (result.getCode()) {
                    // 错误码1001单独处理
                    case 1001:
                        DialogHelper.showDialog(ActivityStackManager.getInstance().getTopActivity());
                        callback.onLoadFailed();
                        break;
                    default:
                        callback.onLoadFailed();
                }
            }

            @Override
            public void onProgress(int axisX, int offsetY) {

            }
        });

        // When requestMessages returns false the request was not sent, so the page is failed right
        // away instead of waiting for a callback.
        if (!invokeResult) {
            callback.onLoadFailed();
        }
    }

    @Override
    protected void loadPage(int page, LoadCallback callback) {
        loadMessages(0, page, callback);
    }

    @Override
    protected void loadPage(int page, int type, LoadCallback callback) {
        // The parameter order differs here: loadPage takes (page, type), while loadMessages takes
        // (type, page).
        loadMessages(type, page, callback);
    }
}
