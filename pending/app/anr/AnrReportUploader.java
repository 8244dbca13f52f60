package app.anr;

import b5.c_2;
import b5.g_2;
import b5.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import l4.q_2;
import l4.v_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qc.k_2;
import qc.p_2;

import app.coroutines.b_2;

import errorclass.w_2;

public final class AnrReportUploader {
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void uploadReports() {
        if (e5.a_2.b(AnrReportUploader.class)) {
            return;
        }

        try {
            if (w_2.C()) {
                return;
            }
            File reportDir = j_2.b();
            // A null directory and a failed listing both give an empty array, so an empty upload
            // is sent and no exception is thrown.
            File[] reportFiles = reportDir != null ? reportDir.listFiles(g_2.a) : null;
            if (reportFiles == null) {
                reportFiles = new File[0];
            }

            int size = reportFiles.length;
            final ArrayList reports = new ArrayList(size);

            for (int i = 0; i < size; i++) {
                // File をレポートに変換
                c_2 crashReport = c_2.a_2.a(reportFiles[i]);
                reports.add(crashReport);
            }

            // フィルター処理と比較処理
            Collection filteredReports = new ArrayList();

            for (Object item : reports) {
                if (((c_2) item).b()) {
                    filteredReports.add(item);
                }
            }

            final List sortedReports = k_2.A(filteredReports, ReportComparator.ORDER);

            // Send at most the first five reports
            JSONArray report = new JSONArray();

            // min(size, 5) caps the count: with 8 sorted reports the bound is 5, and with 3 it is
            // 3.
            Iterator indices = b_2.k(0, Math.min(sortedReports.size(), 5)).iterator();
            while (indices.hasNext()) {
                report.put(sortedReports.get(((p_2) indices).a()));
            }

            // Delete the sent report files once the upload succeeds
            j_2.e(
                    "anr_reports",
                    report,
                    new q_2.b_2() {
                        @Override
                        public void b(final v_2 response) {
                            try {
                                // Files are removed only when there is no error and the body has
                                // success set to true. In every other case they stay for a later
                                // run.
                                if (response.d == null) {
                                    JSONObject json = response.a;
                                    if (json != null && json.getBoolean("success")) {
                                        // Deletes every sorted report file, including those past
                                        // the first five that were sent.
                                        for (Object crashReport : sortedReports) {
                                            j_2.a(((c_2) crashReport).a);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }
            );

        } catch (Throwable th) {
            e5.a_2.a(th, AnrReportUploader.class);
        }
    }

    private static final class ReportComparator<T> implements java.util.Comparator {

        public static final ReportComparator ORDER = new ReportComparator();

        @Override
        public int compare(Object o1, Object o2) {
            return ((c_2) o1).a(((c_2) o2));
        }
    }

}
