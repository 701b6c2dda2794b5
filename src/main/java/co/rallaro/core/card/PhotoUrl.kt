package co.rallaro.core.card
