package com.cytebex.anyviewer.stubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.ILog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN, not the product. A plain stand-in for the WeChat app, which is a sign-in service and is
 * not rebuilt: a Robolectric shadow of the served WeChat SDK's factory, handing out the SDK's own
 * IWXAPI with the app's part answered here. The SDK's check for an installed, genuine WeChat app
 * is answered from {@link #installed}; an authorization request ({@code SendAuth.Req}) is
 * answered as the app would after its user taps "allow" (or "cancel", {@link #approves}): a
 * one-time code for the WeChat user signed in to the stand-in ({@link #user}), sent back to the
 * requesting app's {@code .wxapi.WXEntryActivity} through the SDK's own message channel, where
 * the SDK's real {@code handleIntent} reads it. The auth server (the local web stand-in's {@code /oauth/app_continue}) exchanges the code with
 * {@link #exchangeCode}. Every other member runs the served SDK (its implementation class
 * itself cannot be instrumented by Robolectric).
 *
 * <p>Registered in src/test/resources/robolectric.properties.
 */
@Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
public class ShadowWXAPIFactory {

    /** Whether the stand-in WeChat app is on the device. */
    public static volatile boolean installed = true;
    /** Whether its user allows the sign-in (false: taps cancel). */
    public static volatile boolean approves = true;
    /** The WeChat user signed in to the stand-in app. */
    public static volatile CoreStandIn.ThirdUser user = defaultUser();

    private static final Map<String, CoreStandIn.ThirdUser> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private static CoreStandIn.ThirdUser defaultUser() {
        return new CoreStandIn.ThirdUser(CoreStandIn.TPAT_WEBCHAT, "wx-union-0001", "WeChat user", "");
    }

    /** Back to an installed app with its default user, no codes handed out. */
    public static synchronized void reset() {
        installed = true;
        approves = true;
        user = defaultUser();
        codes.clear();
    }

    /** The user a code was issued for, once; null for an unknown or used code. */
    public static synchronized CoreStandIn.ThirdUser exchangeCode(String code) {
        return code == null ? null : codes.remove(code);
    }

    /** The SDK's own IWXAPI, with the WeChat app's part answered by the stand-in. */
    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int launchMode) {
        try {
            Constructor<?> c = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplV10")
                    .getDeclaredConstructor(Context.class, String.class, boolean.class, int.class);
            c.setAccessible(true);
            return new StandInApi(context, (IWXAPI) c.newInstance(context, appId, checkSignature, launchMode));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private final IWXAPI sdk;

        StandInApi(Context context, IWXAPI sdk) {
            this.context = context;
            this.sdk = sdk;
        }

        /** The SDK looks for WeChat's package and its signing certificate: here, the stand-in app. */
        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        /** The WeChat app's answer to an authorization request, through the SDK's message channel. */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed || !(req instanceof SendAuth.Req)) {
                return false;
            }
            SendAuth.Req auth = (SendAuth.Req) req;
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.transaction = auth.transaction;
            resp.state = auth.state;
            if (approves) {
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = Long.toHexString(random.nextLong());
                synchronized (ShadowWXAPIFactory.class) {
                    codes.put(resp.code, user);
                }
            } else {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            }
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = context.getPackageName();
            args.targetClassName = context.getPackageName() + ".wxapi.WXEntryActivity";
            args.content = "weixin://sendresdata";
            args.bundle = bundle;
            return MMessageActV2.send(context, args);
        }

        @Override
        public boolean registerApp(String appId) {
            return sdk.registerApp(appId);
        }

        @Override
        public boolean registerApp(String appId, long flags) {
            return sdk.registerApp(appId, flags);
        }

        @Override
        public void unregisterApp() {
            sdk.unregisterApp();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return sdk.handleIntent(intent, handler);
        }

        @Override
        public int getWXAppSupportAPI() {
            return sdk.getWXAppSupportAPI();
        }

        @Override
        public boolean openWXApp() {
            return installed;
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            return sdk.sendResp(resp);
        }

        @Override
        public void detach() {
            sdk.detach();
        }

        @Override
        public void setLogImpl(ILog log) {
            sdk.setLogImpl(log);
        }
    }
}
