package app.download;

import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.helper.LoginType;

import java.util.List;

import app.callback.ResultCallback;

@vc.e_2(c = "com.download.allvideo.melteria.helper.Html$onSuccess$1", f = "Html.kt", l = {}, m = "invokeSuspend")
public final class SuccessCoroutine extends vc.h_2 implements bd.p_2 {
    public final LoginType loginType;
    public final List<DownloadBean> downloadList;

    public SuccessCoroutine(LoginType loginType, List<DownloadBean> downlist, tc.d_2<? super SuccessCoroutine> completion) {
        super(2, (tc.d_2) completion);
        this.loginType = loginType;
        this.downloadList = downlist;
    }

    @Override
    public final tc.d_2<pc.n_2> a(Object obj, tc.d_2<?> completion) {
        return (tc.d_2<pc.n_2>) (tc.d_2) new SuccessCoroutine(loginType, downloadList, (tc.d_2) completion);
    }

    @Override
    public Object k(Object scope, Object completion) {
        return ((SuccessCoroutine) (tc.d_2) a(scope, (tc.d_2) completion)).n(pc.n_2.a);
    }

    @Override
    public final Object n(Object result) {
        y.h_2.g(result);
        ResultCallback resultCallback = LoginManager.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(loginType, downloadList);
        }
        return pc.n_2.a;
    }
}
