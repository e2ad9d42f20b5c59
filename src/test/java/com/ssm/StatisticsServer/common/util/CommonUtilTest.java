/*
 * Unit tests, run without a Spring context, for number rounding, day-range checks, name
 * validation, TaskDayDO ordering and image upload.
 */
package com.ssm.StatisticsServer.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ssm.StatisticsServer.model.model_do.task.TaskDayDO;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockMultipartFile;

/**
 * The shared helpers that the settlements, the date checks and the uploads rest on.
 */
class CommonUtilTest {

    @Test
    void roundingCarriesIntoTheIntegerPartAndReadsScientificNotation() {
        // 2.099 rounds up to 2.1, and 2.999 carries into the integer part as 3.0.
        assertEquals(2.1, NumUtil.getNumberByRound(2.099));
        assertEquals(3.0, NumUtil.getNumberByRound(2.999));
        // Double.toString prints 0.0001 as 1.0E-4, so this case checks that rounding reads that
        // form and gives 0.0.
        assertEquals(0.0, NumUtil.getNumberByRound(0.0001));
    }

    @Test
    void dayCheckPassesWellFormedDaysOnly() {
        assertTrue(CheckTimeUtil.checkTimeToDay("2019-03-01", "2019-03-31"));
        // A day of 32 in the end date fails the whole pair, even though the start date is valid.
        assertFalse(CheckTimeUtil.checkTimeToDay("2019-03-01", "2019-03-32"));
    }

    @Test
    void emptyOrOverlongNamesAreRefused() {
        assertFalse(RegUtil.judgeNameReg(""));
        assertFalse(RegUtil.judgeNameReg("a".repeat(31)));
    }

    @Test
    void taskDayRowsCompareByRankBothWays() {
        TaskDayDO first = new TaskDayDO();
        first.setSort(1);
        first.setTimeoutNum(5);
        TaskDayDO second = new TaskDayDO();
        second.setSort(2);
        // The lower sort value compares as -1 even though only the first row has a timeout count.
        // The reverse comparison gives the opposite sign.
        assertEquals(-1, first.compareTo(second));
        assertEquals(1, second.compareTo(first));
    }

    @Test
    void anImageUploadsToAPathThatDoesNotExistYet(@TempDir Path dir) throws Exception {
        // The photos subdirectory does not exist in the temporary directory, so the upload has to
        // create it before writing.
        File target = dir.resolve("photos/a.png").toFile();
        assertTrue(UploadUtil.uploadImage(new MockMultipartFile("file", "a.png", "image/png", new byte[]{1, 2}), target.getPath()));
        assertTrue(target.isFile());
    }
}
