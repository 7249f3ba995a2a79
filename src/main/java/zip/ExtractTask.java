/*
 * Extracts every entry of an archive through one shared entry stream. openZipStream opens the
 * archive stream, moves it to the first header and wraps it with the password in an
 * EntryInputStream. doWork then walks all the headers, moves the stream to each one, extracts it
 * into input.fileName and checks for cancellation after each entry. The archive stream is closed
 * in finally, even when extraction fails.
 */
package zip;

import java.io.IOException;

import net.lingala.zip4j.progress.ProgressMonitor;

import zipcalc.SizeCalculator;

import zipmodel.ArchiveModel;
import zipmodel.EntryHeader;
import zipmodel.ExtractOptions;
import zipmodel.ZipConfig;

import zipstream.ArchiveInputStream;
import zipstream.EntryInputStream;

import ziputil.StreamFactory;

public class ExtractTask extends AbstractExtractTask<ExtractTask.ExtractInput> {

    public final char[] password;
    /**
     * Set by openZipStream and reused for each entry in doWork.
     */
    public ArchiveInputStream zipInputStream;

    public ExtractTask(ArchiveModel zipModel, char[] password, ExtractOptions zip4jConfig, TaskConfig taskConfig) {
        super(zipModel, zip4jConfig, taskConfig);
        this.password = password;
    }

    @Override
    public long calculateSize(ExtractInput input) {
        // Covers all entries, including the ones doWork skips, which is why skipped entries still
        // count their size as done.
        return SizeCalculator.totalSize(getArchiveModel().getDirectory().getEntries());
    }

    @Override
    public void doWork(ExtractInput input, ProgressMonitor progressMonitor) throws IOException {
        try (EntryInputStream zipStream = openZipStream(input.zipModel)) {
            for (EntryHeader fileHeader : getArchiveModel().getDirectory().getEntries()) {
                // Entries under __MACOSX are not extracted, but their size is still added to the
                // progress total.
                if (fileHeader.getFileName().startsWith("__MACOSX")) {
                    progressMonitor.updateWorkCompleted(fileHeader.getSize());
                    continue;
                }
                zipInputStream.prepareForEntry(fileHeader);
                // A new buffer is allocated for each entry, sized from the configuration's buffer
                // size.
                byte[] readBuff = new byte[input.zipModel.getBufferSize()];
                extractEntry(zipStream,fileHeader, input.fileName, null, progressMonitor, readBuff);
                checkCancelled();
            }
        } finally {
            if(zipInputStream != null) {
                zipInputStream.close();
            }
        }
    }

    /**
     * Returns null when the directory is missing or has no entries; in that case openZipStream
     * skips the initial positioning.
     */
    public final EntryHeader getFirstFileHeader(ArchiveModel zipModel) {
        if (zipModel.getDirectory() != null) {
            if (zipModel.getDirectory().getEntries() != null && zipModel.getDirectory().getEntries().size() != 0) {
                return zipModel.getDirectory().getEntries().get(0);
            }
        }
        return null;
    }

    public final EntryInputStream openZipStream(ZipConfig zipModel) throws IOException {
        zipInputStream = StreamFactory.openArchiveStream(getArchiveModel());
        EntryHeader localFileHeader = getFirstFileHeader(getArchiveModel());
        if (localFileHeader != null) {
            zipInputStream.prepareForEntry(localFileHeader);
        }
        return new EntryInputStream(zipInputStream, password, zipModel);
    }

    public static class ExtractInput extends ZipModelHolder {

        public final String fileName;

        public ExtractInput(String fileName, ZipConfig zipModel) {
            super(zipModel);
            this.fileName = fileName;
        }
    }

}
