/*
 * Wraps a platform IPushClient and records every start, account, tag and alias change in that
 * client's PushConfig. Before the wrapped client reports successful initialization, calls only
 * update the config. Once it succeeds, the stored state is replayed in a fixed order: device,
 * pending unbind, account, aliases, tags, then start or stop. After that, each change goes to the
 * wrapped client and is also queued on Executor so the push server stays in step.
 */
package com.evnonor.lib_multi_push;

import android.content.Context;
import android.text.TextUtils;

import com.evnonor.lib_multi_push.bean.PushConfig;

import java.util.Arrays;
import java.util.List;

public class ProxyPushClient implements IPushClient {
    private IPushClient client;
    private Context context;
    /**
     * Stays false until the wrapped client's onInitSucceed runs; every setter checks it to choose
     * between only recording and also forwarding.
     */
    private boolean isInit = false;

    public ProxyPushClient(Context context, IPushClient client) {
        this.client = client;
        this.context = context;
    }

    @Override
    public String getUniqueClientType() {
        return client.getUniqueClientType();
    }

    @Override
    public String getAppId() {
        return client.getAppId();
    }

    @Override
    public void initPush(final Context context, final PushInitCallback callback) {
        client.initPush(context, new PushInitCallback() {
            @Override
            public void onInitSucceed() {
                // Set before the replay below, so the replayed calls pass the isInit check and
                // reach the client and server instead of only rewriting the config.
                isInit = true;
                if (callback != null) {
                    callback.onInitSucceed();
                }

                // Replay the configuration collected before initialization finished
                Executor.bindDevice(context, getDeviceId(), getPushConfig().getProject());
                // The account is read into a local first because unbindAccount on the next lines
                // sets the config account to null.
                String account = getPushConfig().getAccount();
                // A pending unbind is replayed before the bind, so a stored new account ends up
                // bound after the old one is removed.
                if (!TextUtils.isEmpty(getPushConfig().getUnbindAccount())) {
                    unbindAccount(getPushConfig().getUnbindAccount());
                }
                if (!TextUtils.isEmpty(account)) {
                    bindAccount(account);
                }
                if (getPushConfig().getAlias() != null) {
                    setAlias(getPushConfig().getAlias().toArray(new String[]{}));
                }
                if (getPushConfig().getRemoveAlias() != null) {
                    removeAlias(getPushConfig().getRemoveAlias().toArray(new String[]{}));

                }
                if (getPushConfig().getTags() != null) {
                    setTags(getPushConfig().getTags().toArray(new String[]{}));
                }
                if (getPushConfig().getRemoveTags() != null) {
                    removeTags(getPushConfig().getRemoveTags().toArray(new String[]{}));

                }
                // Start or stop is applied last, after the server holds the device, account,
                // aliases and tags.
                if (getPushConfig().isStart()) {
                    startPush(context);
                } else {
                    stopPush(context);
                }

            }

            @Override
            public void onInitFail() {
                if (callback != null) {
                    callback.onInitFail();
                }
            }
        });
    }

    @Override
    public void startPush(Context context) {
        // The start flag is recorded even before init so the replay in onInitSucceed can restore
        // it.
        getPushConfig().setStart(true);
        if (!isInit) {
            return;
        }
        client.startPush(context);
    }

    @Override
    public void stopPush(Context context) {
        getPushConfig().setStart(false);
        if (!isInit) {
            return;
        }
        client.stopPush(context);
    }

    @Override
    public void destroyPush(Context context) {
        // Not gated by isInit: destroy always reaches the wrapped client.
        client.destroyPush(context);
    }

    @Override
    public void bindAccount(String td_account) {
        getPushConfig().setAccount(td_account);
        if (!isInit) {
            return;
        }
        client.bindAccount(td_account);
        Executor.bindAccount(context, getDeviceId(), getPushConfig());
    }

    @Override
    public void unbindAccount(String td_account) {
        // The config account is cleared whether or not init has finished; only before init is the
        // account saved as a pending unbind for the replay.
        getPushConfig().setAccount(null);
        if (!isInit) {
            getPushConfig().setUnbindAccount(td_account);
            return;
        }
        client.unbindAccount(td_account);
        Executor.unbindAccount(context, getDeviceId(), td_account, getPushConfig());

    }

    @Override
    public void setTags(String[] tags) {
        // Replaces the stored tag list with the given tags rather than adding to it.
        getPushConfig().setTags(Arrays.asList(tags));
        if (!isInit) {
            return;
        }
        client.setTags(tags);
        Executor.updateTags(context, getDeviceId(), getPushConfig());

    }

    @Override
    public void setAlias(String[] alias) {
        getPushConfig().setAlias(Arrays.asList(alias));
        if (!isInit) {
            return;
        }
        client.setAlias(alias);
        Executor.updateAlias(context, getDeviceId(), getPushConfig());

    }

    @Override
    public void removeTags(String[] tag) {
        // Removes the given tags from the stored list in place; before init nothing else is
        // recorded, so the replay sends only the remaining tags.
        List<String> tags = getPushConfig().getTags();
        if (tags != null) {
            tags.removeAll(Arrays.asList(tag));
        }
        if (!isInit) {
            return;
        }
        client.removeTags(tag);
        Executor.removeTag(context, getDeviceId(), tag, getPushConfig());

    }

    @Override
    public void removeAlias(String[] tag) {
        // Same handling as removeTags, applied to the stored alias list.
        List<String> tags = getPushConfig().getAlias();
        if (tags != null) {
            tags.removeAll(Arrays.asList(tag));
        }
        if (!isInit) {
            return;
        }
        client.removeAlias(tag);
        Executor.removeAlias(context, getDeviceId(), tag, getPushConfig());

    }

    @Override
    public String getDeviceId() {
        String deviceId = client.getDeviceId();
        // A null device id from the wrapped client becomes "", so Executor receives an empty
        // string rather than null.
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return deviceId;
    }

    @Override
    public PushConfig getPushConfig() {
        return client.getPushConfig();
    }

}
