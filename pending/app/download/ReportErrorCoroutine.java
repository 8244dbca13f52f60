package app.download;

import app.callback.ResultCallback;

@vc.e_2(c = "com.download.allvideo.melteria.helper.Html$onError$1", f = "Html.kt", l = {}, m = "invokeSuspend")
public final class ReportErrorCoroutine extends vc.h_2 implements bd.p_2 {

    public ReportErrorCoroutine(tc.d_2<? super ReportErrorCoroutine> completion) {
        super(2, (tc.d_2) completion);
    }

    @Override
    public final tc.d_2<pc.n_2> a(Object obj, tc.d_2<?> completion) {
        return (tc.d_2<pc.n_2>) (tc.d_2) new ReportErrorCoroutine((tc.d_2) completion);
    }

    @Override
    public Object k(Object scope, Object completion) {
        return ((ReportErrorCoroutine) (tc.d_2) a(scope, (tc.d_2) completion)).n(pc.n_2.a);
    }

    @Override
    public final Object n(Object result) {
        y.h_2.g(result);
        ResultCallback resultCallback = LoginManager.callback;
        if (resultCallback != null) {
            resultCallback.onError();
        }
        return pc.n_2.a;
    }
}
