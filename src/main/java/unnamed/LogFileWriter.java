/*
 * Appends text lines to a named file in the app's external files directory, with the work done on
 * the ThreadUtils IO pool. Each write looks up the application Context through ServiceLocator and
 * deletes the file once it is larger than MAX_FILE_SIZE. It then appends the message plus a
 * newline. write returns as soon as the task is queued, and the success, cancel and fail callbacks
 * take no action.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

public class LogFileWriter {

    /**
     * 256 * 1024 * 1024 is 268435456, which fits in an int before widening to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024; // 256mb
    private static final String DEFAULT_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String fileName;

    /**
     * A null or empty name falls back to DEFAULT_FILE_NAME. The name is fixed for the writer's
     * lifetime.
     */
    LogFileWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = DEFAULT_FILE_NAME;
        } else {
            this.fileName = fileName;
        }
    }

    public void write(String logstr) {
        long start = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long start = System.currentTimeMillis();
                Context appContext = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                // With no application available, the message is dropped without any record.
                if (appContext == null) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1694422890745L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File logFile = new File(appContext.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                // The size is checked before appending, so the file can grow past the limit by one
                // message. For a 300 MB file, the file is deleted and the new file holds only this
                // line.
                long prevSize = FileUtil.getFileSize(logFile);
                if (logFile.exists() && prevSize > MAX_FILE_SIZE) {
                    FileUtil.deleteFile(logFile.getPath());
                }
                // The true argument appends instead of overwriting, and the trailing newline keeps
                // one message per line.
                FileIOUtils.writeFileFromString(logFile, logstr + "\n", true);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890745L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890745L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890745L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exceptions thrown in doInBackground arrive here and are not reported or retried.
            @Override
            public void onFail(Throwable t) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890745L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890745L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
