/*
 * Uploads stored ANR reports through the instrument reporting utilities on each call. Report files
 * are loaded into InstrumentData, invalid ones are dropped, and the rest are sorted by their own
 * compareTo. At most five are sent under "anr_reports", and a successful response clears the
 * sorted reports. Failures inside are caught and passed to CrashShield rather than thrown to the
 * caller.
 */
package app.anr;

import app.crash.CrashShield;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import kotlin.ranges.RangesKt;

import com.facebook.internal.Utility;

public final class AnrReportUploader {
    public static final AtomicBoolean sending = new AtomicBoolean(false);

    /**
     * Returns early when CrashShield marks this class ignored or when data processing is
     * restricted. With no report directory the file list is treated as empty, so nothing is loaded
     * and an empty array is passed to sendReports.
     */
    public static final void uploadReports() {
        if (CrashShield.isIgnored(AnrReportUploader.class)) {
            return;
        }

        try {
            if (Utility.isDataProcessingRestricted()) {
                return;
            }
            File reportDir = InstrumentUtility.getInstrumentReportDir();
            File[] reportFiles = reportDir != null ? InstrumentUtility.listAnrReportFiles() : null;
            if (reportFiles == null) {
                reportFiles = new File[0];
            }

            int size = reportFiles.length;
            final ArrayList reports = new ArrayList(size);

            for (int i = 0; i < size; i++) {
                // File をレポートに変換
                InstrumentData crashReport = InstrumentData.Builder.load(reportFiles[i]);
                reports.add(crashReport);
            }

            // フィルター処理と比較処理
            Collection filteredReports = new ArrayList();

            for (Object item : reports) {
                if (((InstrumentData) item).isValid()) {
                    filteredReports.add(item);
                }
            }

            // ReportComparator applies InstrumentData's own ordering, and the first five in that
            // order are the ones sent.
            final List sortedReports = CollectionsKt.sortedWith(filteredReports, ReportComparator.ORDER);

            // Send at most the first five reports
            JSONArray report = new JSONArray();

            // Example: 8 files with 6 valid give the range 0 until min(6, 5) = 5, so sorted
            // reports 0 to 4 go into the array and the sixth is not sent.
            Iterator indices = RangesKt.until(0, Math.min(sortedReports.size(), 5)).iterator();
            while (indices.hasNext()) {
                report.put(sortedReports.get(((IntIterator) indices).nextInt()));
            }

            // Delete the sent report files once the upload succeeds
            InstrumentUtility.sendReports(
                    "anr_reports",
                    report,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(final GraphResponse response) {
                            try {
                                // Reports are cleared only when the response has no error and its
                                // JSON has success set to true. A missing or non-boolean success
                                // throws JSONException, which is swallowed and leaves every report
                                // in place for a later call. Clearing walks all of sortedReports,
                                // not only the entries put in the array.
                                if (response.getError() == null) {
                                    JSONObject json = response.getJSONObject();
                                    if (json != null && json.getBoolean("success")) {
                                        for (Object crashReport : sortedReports) {
                                            ((InstrumentData) crashReport).clear();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }
            );

        } catch (Throwable th) {
            // Throwables do not reach the caller; CrashShield records them against this class.
            CrashShield.reportCrash(th, AnrReportUploader.class);
        }
    }

    /**
     * Adapts InstrumentData.compareTo into a Comparator for Kotlin's sortedWith; both arguments
     * must be InstrumentData.
     */
    private static final class ReportComparator<T> implements java.util.Comparator {

        public static final ReportComparator ORDER = new ReportComparator();

        @Override
        public int compare(Object o1, Object o2) {
            return ((InstrumentData) o1).compareTo((InstrumentData) o2);
        }
    }

}
