package com.dorbenor.internetcheckapp.spectators.view;

import java.util.List;

/**
 * View contract of PlacesWhatIsThisFragment, called by its controller.
 */
public interface PlacesWhatIsThisView extends PlacesChildView {

    void setPlacesWhatIsThis(String description, List<String> images, String parentTitle);
}
