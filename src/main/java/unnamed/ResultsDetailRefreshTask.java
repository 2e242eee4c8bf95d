/*
 * Loads the results detail for the fragment's competitor, reading the fragment's state through
 * static accessors. In overall mode it requests the overall detail. Otherwise the discipline code
 * picks the request, and a fresh ResultsDetailTabMenu plus the page and scroll-tab positions are
 * passed to each request that takes them. Codes that match no branch fall back to the standard
 * result detail request.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailRecordFragment;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabMenu;

public class ResultsDetailRefreshTask implements Runnable {

	final ResultsDetailRecordFragment fragment;
	
	public ResultsDetailRefreshTask(ResultsDetailRecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		// The delayed-load flag is set at the end of every run, so only the first run shows
		// progress.
		if (!ResultsDetailRecordFragment.getDelayedLoadDone(fragment)) {
			fragment.showProgress();
		}
		
		if (ResultsDetailRecordFragment.getOverall(fragment)) {
			
			// With no request object, nothing is fetched, but the flag below is still set.
			if (ResultsDetailRecordFragment.getRequest(fragment) != null) {
				ResultsDetailRecordFragment.getRequest(fragment).requestOverallResultDetail(fragment,ResultsDetailRecordFragment.getCompetitorCode(fragment));
			}
			
		}else {
			if (ResultsDetailRecordFragment.getRequest(fragment) != null) {
				// A new menu is built on each run, even for disciplines whose request does not
				// take one.
				ResultsDetailTabMenu menu = new ResultsDetailTabMenu(fragment.getActivity());
				// Comparing from the literal means a null discipline code matches no branch and
				// falls through to the standard request.
				if ("GA".equals(ResultsDetailRecordFragment.getDisciplineCode(fragment))) {
					ResultsDetailRecordFragment.getRequest(fragment).requestGAResultDetail(fragment,ResultsDetailRecordFragment.getCompetitorCode(fragment),menu,ResultsDetailRecordFragment.getPagePos(fragment),ResultsDetailRecordFragment.getScrollTabPos(fragment));
				}else if ("AT".equals(ResultsDetailRecordFragment.getDisciplineCode(fragment))) {
					ResultsDetailRecordFragment.getRequest(fragment).requestATResultDetail(fragment,ResultsDetailRecordFragment.getCompetitorCode(fragment),menu,ResultsDetailRecordFragment.getPagePos(fragment));
				}else if ("CT".equals(ResultsDetailRecordFragment.getDisciplineCode(fragment))) {
					ResultsDetailRecordFragment.getRequest(fragment).requestResultCTDetail(fragment,ResultsDetailRecordFragment.getCompetitorCode(fragment),menu,ResultsDetailRecordFragment.getPagePos(fragment));
				}else if ("GO".equals(ResultsDetailRecordFragment.getDisciplineCode(fragment))) {
					
					// For GO, the item adapter's leaderboard mode is set before the request, if an
					// adapter exists. Play-off documents never use leaderboard mode. Otherwise
					// page positions 2 and 3 use it and all other positions do not. Example: not
					// play-off at page 3 gives true, and at page 1 gives false.
					if (ResultsDetailRecordFragment.getItemAdapter(fragment) != null) {
						if (menu.isGOPlayOffType(ResultsDetailRecordFragment.getDocumentCode(fragment))) {
							ResultsDetailRecordFragment.getItemAdapter(fragment).setLeaderBoard(false);
						}else {
							if (ResultsDetailRecordFragment.getPagePos(fragment) == 2 || ResultsDetailRecordFragment.getPagePos(fragment) == 3) {
								ResultsDetailRecordFragment.getItemAdapter(fragment).setLeaderBoard(true);
							}else {
								ResultsDetailRecordFragment.getItemAdapter(fragment).setLeaderBoard(false);
							}
						}
					}
					
					ResultsDetailRecordFragment.getRequest(fragment).requestResultGODetail(fragment, ResultsDetailRecordFragment.getCompetitorCode(fragment),menu,ResultsDetailRecordFragment.getPagePos(fragment),ResultsDetailRecordFragment.getScrollTabPos(fragment));
				}else if ("SY".equals(ResultsDetailRecordFragment.getDisciplineCode(fragment))) {
					ResultsDetailRecordFragment.getRequest(fragment).requestResultSYDetail(fragment,ResultsDetailRecordFragment.getCompetitorCode(fragment),ResultsDetailRecordFragment.getPagePos(fragment));
					
				}else if ("DV".equals(ResultsDetailRecordFragment.getDisciplineCode(fragment))) {
					// For DV, page 1 loads the start list and every other page loads the standard
					// result detail.
					if (ResultsDetailRecordFragment.getPagePos(fragment) == 1) {
						ResultsDetailRecordFragment.getRequest(fragment).requestStartListDetail(fragment,ResultsDetailRecordFragment.getCompetitorCode(fragment));
					}else {
						ResultsDetailRecordFragment.getRequest(fragment).requestResultDetail(fragment,ResultsDetailRecordFragment.getCompetitorCode(fragment));
					}					
				}else if("MP".equals(ResultsDetailRecordFragment.getDisciplineCode(fragment))){
					ResultsDetailRecordFragment.getRequest(fragment).requestMPDetail(fragment, ResultsDetailRecordFragment.getCompetitorCode(fragment), menu, ResultsDetailRecordFragment.getPagePos(fragment));
				}else {
                    // Any other discipline code gets the standard result detail request.
                    ResultsDetailRecordFragment.getRequest(fragment).requestResultDetail(fragment,ResultsDetailRecordFragment.getCompetitorCode(fragment));
                }
			}			
		}
		// Set even when no request was made, so a later run skips showProgress.
		ResultsDetailRecordFragment.setDelayedLoadDone(fragment, true);
	}

}
