// Stand-in for the IGAWorks Adbrix analytics service: the cohort slots.
package com.igaworks.adbrix.interfaces;

public interface ADBrixInterface {
    enum CohortVariable { COHORT_1, COHORT_2 }
}
